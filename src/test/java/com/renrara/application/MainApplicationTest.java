/*
 * Checks that starting the Robolectric application fills the AssetManager singleton with fonts,
 * flags, screen size, store links and placeholder bitmaps. It also checks that a further
 * initialize call counts as another opening. Both tests read the state through
 * AssetManager.getInstance().
 */
package com.renrara.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void appStartInitializesAssetManagerAndFonts() {
        AssetManager assetManager = AssetManager.getInstance();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(assetManager.fontMain);
        assertNotNull(assetManager.fontIcon);
        assertNotNull(assetManager.fontRobotoLight);
        assertFalse(assetManager.isDebugMode);
        assertFalse(assetManager.isAssetEncrypted);
        assertTrue(assetManager.screenWidth > 0 && assetManager.screenHeight > 0);
        // At start-up the open counter is expected to be 1 and the first-open flag set.
        assertEquals(1, assetManager.numTimesActivityOpened);
        assertTrue(assetManager.isFirstTimeAppOpen);
        // The store link is the market scheme followed by this app's package id.
        assertEquals("market://details?id=com.renrara.lovephotoframes", assetManager.appLinkOnStore);
        assertNotNull(assetManager.publisherLinkOnStore);
        assertNotNull(assetManager.placeholderBitmapMap);
    }

    @Test
    public void secondStartCountsOpeningAndIsNotFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // One explicit initialize on top of the start-up one should raise the counter to 2 and
        // clear the first-open flag.
        AssetManager.getInstance().initialize(context);
        assertEquals(2, AssetManager.getInstance().numTimesActivityOpened);
        assertFalse(AssetManager.getInstance().isFirstTimeAppOpen);
    }
}

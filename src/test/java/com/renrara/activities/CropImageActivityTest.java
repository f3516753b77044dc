/*
 * Drives CropImageActivity's done button through the shared AssetManager. The bitmap for the
 * current placeholder index is read from placeholderBitmapMap, and the crop is written back under
 * the same key. pressDone builds and resumes the activity, runs pending main-looper work, and then
 * clicks done.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.renrara.application.AssetManager;
import com.renrara.cropview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    private static Activity pressDone() {
        Activity activity = Robolectric.buildActivity(CropImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.buttonDone).performClick();
        return activity;
    }

    @Test
    public void doneHandsBackTheFramesCrop() {
        AssetManager.getInstance().currentPlaceholderIndex = 2;
        // A 200x100 bitmap makes the expected crop 160x80, four fifths of each side.
        AssetManager.getInstance().placeholderBitmapMap.put(2, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        Activity activity = pressDone();
        // The layout's initial frame is 0.8 of the image
        assertEquals(160, AssetManager.getInstance().placeholderBitmapMap.get(2).getWidth());
        assertEquals(80, AssetManager.getInstance().placeholderBitmapMap.get(2).getHeight());
        // A good crop both sets RESULT_OK and finishes, so the caller gets the new bitmap.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithoutBitmapShowsErrorAndStays() {
        // No bitmap is put in the map for the current index here, which is the case that shows the
        // error toast.
        Activity activity = pressDone();
        assertEquals("Crop photo error! Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}

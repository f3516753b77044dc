/*
 * Robolectric tests for the frame-picking screen. The activity is built and started before each
 * test, then its frame grid is driven by simulated item clicks. Each test checks which activity
 * was launched, the toast shown, and what the shared AssetManager singleton holds. Loaded frame
 * and sticker images are read back through that singleton rather than through the activity.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.renrara.application.AssetManager;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotoframes.R;
import com.renrara.objects.PhotoFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {
    private SelectFrameActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the layout exists before
        // the grid is looked up.
        activity = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        grid = activity.findViewById(R.id.frameContent);
    }

    @Test
    public void tapOnPreviewOpensThatFrameAndBackUnloadsStickers() throws Exception {
        // The grid must offer exactly one cell per entry in PhotoFrame.availableFrames.
        assertEquals(PhotoFrame.availableFrames.size(), grid.getAdapter().getCount());
        // Clicks position 3 with id 3, passing a real cell view taken from the adapter.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must equal the clicked position; the -1 default would show up if the extra
        // were absent.
        assertEquals(3, intent.getIntExtra("frameStyleIndex", -1));
        assertNotNull(AssetManager.getInstance().getLoadedBitmap(AssetTypeEnum.FRAME));

        // Stickers are loaded first so that the back press has something to clear.
        AssetManager.getInstance().loadImagesInFolder(AssetTypeEnum.STICKER);
        activity.onBackPressed();
        assertNull(AssetManager.getInstance().getLoadedImages(AssetTypeEnum.STICKER));
    }

    @Test
    public void failedFrameLoadShowsToastAndStartsNothing() {
        // A position equal to the list size is one past the last frame, so no frame exists to
        // load.
        grid.performItemClick(null, PhotoFrame.availableFrames.size(), 0);
        assertEquals(activity.getString(R.string.msg_load_asset_error), ShadowToast.getTextOfLatestToast());
        // A null result means no activity was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

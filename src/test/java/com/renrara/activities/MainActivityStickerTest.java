/*
 * Runs MainActivity with frame 9 and checks stickers and cropped photos in the collage root view.
 * Stickers are chosen from the group strip and grid. addSticker clicks the first grid item, runs
 * the looper, and returns the root's last child, where each new sticker goes. drag, from
 * StickerViewTest, sends a touch sequence between two points into the root.
 */
package com.renrara.activities;

import static com.renrara.sticker.view.StickerViewTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrara.application.AssetManager;
import com.renrara.lovephotoframes.R;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.sticker.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityStickerTest {
    private MainActivity activity;
    private ViewGroup rootView;

    @Before
    public void setUp() {
        // Frame 9 has two placeholders
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("frameStyleIndex", 9);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rootView = activity.findViewById(R.id.imgContentRootView);
    }

    @Test
    public void stickerIsAddedOverFrameEditedAloneAndDeleted() {
        activity.findViewById(R.id.btnSelectSticker).performClick();
        ViewGroup groups = activity.findViewById(R.id.stickerPreviewLayout);
        assertEquals(View.VISIBLE, groups.getVisibility());
        // Eight sticker groups are shown once the sticker button is pressed.
        assertEquals(8, groups.getChildCount());
        groups.getChildAt(2).performClick();
        GridView grid = activity.findViewById(R.id.stickerContent);
        // The third group holds one sticker, the first two
        assertEquals(1, grid.getAdapter().getCount());

        StickerView first = addSticker(grid);
        StickerView second = addSticker(grid);
        View frame = activity.findViewById(R.id.image_content_id);
        assertTrue(frame.getWidth() > 0);
        assertFalse(first.isEditting());
        // Only the newest sticker is in edit; adding one takes edit away from the last.
        assertTrue(second.isEditting());

        activity.findViewById(R.id.photoPanel).performClick();
        // A tap on the photo panel ends edit on every sticker.
        assertFalse(second.isEditting());
        // Centred, at the frame's scale of the 1024 canvas
        float half = ((Bitmap) grid.getAdapter().getItem(0)).getWidth() * frame.getWidth() / 2048f;
        float x = frame.getWidth() / 2f;
        float y = frame.getHeight() / 2f;
        // A drag that starts and ends at the same point acts as a tap, here on the sticker's
        // middle, which puts it back in edit.
        drag(rootView, x, y, x, y);
        assertTrue(second.isEditting());
        // The top left corner holds the delete handle, so this tap removes the edited sticker.
        drag(rootView, x - half, y - half, x - half, y - half);
        assertEquals(-1, rootView.indexOfChild(second));
        // The sticker left over is still above the frame, so it stays visible.
        assertTrue(rootView.indexOfChild(first) > rootView.indexOfChild(frame));
    }

    @Test
    public void croppedPhotoIsShownInChosenPlaceholder() {
        Bitmap cropped = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        AssetManager.getInstance().placeholderBitmapMap.put(1, cropped);
        AssetManager.getInstance().currentPlaceholderIndex = 1;
        // Hands back the result a finished crop would, for placeholder 1.
        activity.onActivityResult(101, MainActivity.RESULT_OK, null);

        // The placeholders come first, the frame is raised over them
        assertEquals(0, ((ViewGroup) rootView.getChildAt(0)).getChildCount());
        // Placeholder 1, the second child, holds the multitouch view made from the cropped bitmap.
        PhotoMultitouchView photo = (PhotoMultitouchView) ((ViewGroup) rootView.getChildAt(1)).getChildAt(0);
        assertSame(cropped, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    private StickerView addSticker(GridView grid) {
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) rootView.getChildAt(rootView.getChildCount() - 1);
    }
}

/*
 * Starts MainActivity with a given frame index under Robolectric, with native graphics, at a 360dp
 * mdpi screen. It then checks the placeholder views the collage builds: their position, square
 * size, and whether they draw as ovals. Each placeholder is measured, laid out and drawn alone
 * into a bitmap. A filled centre pixel, together with a clear or painted corner pixel, tells an
 * oval from a rectangle.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.lovephotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CollageLayoutTest {

    /**
     * Frame 9 (FRAME_2A) has two ovals, frame 0 (ONE_SQUARE) one rectangle over the whole frame,
     * whose view is 360 x 360 here.
     */
    @Test
    public void placeholdersArePlacedAsFractionsOfTheFrameView() {
        ViewGroup twoOvals = startCollage(9);
        // Two placeholders plus the frame image, which comes last so it is drawn over them.
        assertEquals(3, twoOvals.getChildCount());
        assertPlaceholder(twoOvals.getChildAt(0), 13, 120, 186, true);
        assertPlaceholder(twoOvals.getChildAt(1), 185, 41, 186, true);
        assertEquals(R.id.image_content_id, twoOvals.getChildAt(2).getId());

        ViewGroup oneSquare = startCollage(0);
        assertEquals(2, oneSquare.getChildCount());
        // A single square fills the 360 x 360 frame from its corner.
        assertPlaceholder(oneSquare.getChildAt(0), 0, 0, 360, false);
    }

    private static ViewGroup startCollage(int frameIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("frameStyleIndex", frameIndex);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs posted work so the placeholders exist and are positioned before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.imgContentRootView);
    }

    private static void assertPlaceholder(View view, int x, int y, int size, boolean oval) {
        PhotoPlaceholderLayout placeholder = (PhotoPlaceholderLayout) view;
        // The int cast drops fractions, so 13.7 would still pass as 13.
        assertEquals(x, (int) placeholder.getX());
        assertEquals(y, (int) placeholder.getY());
        assertEquals(size, placeholder.getLayoutParams().width);
        assertEquals(size, placeholder.getLayoutParams().height);

        // Sized and laid out exactly and on its own, so the pixels do not depend on the activity's
        // layout pass.
        placeholder.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        placeholder.layout(0, 0, size, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        placeholder.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(size / 2, size / 2));
        // Pixel (1,1) falls outside an oval inscribed in the square, so it is clear for an oval
        // and painted for a rectangle.
        assertEquals(oval, bitmap.getPixel(1, 1) == 0);
    }
}

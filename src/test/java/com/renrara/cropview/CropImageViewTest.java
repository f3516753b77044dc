/*
 * Checks CropImageView output on a four-colour 200 x 100 test image. The view() helper builds,
 * configures and lays out a view for a given crop mode, and assertCorners reads back the four
 * corner pixels of a crop. The tests check the aspect ratio of every crop mode, corner colours
 * after rotating and flipping, and the transparent corners of a circle crop.
 */
package com.renrara.cropview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.renrara.cropview.CropImageView.CropMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

    // A 200 x 100 image: red left-top, green right-top, blue left-bottom, yellow right-bottom
    private static CropImageView view(CropMode mode) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                // Columns below 100 form the left half and rows below 50 the top half, giving one
                // solid colour per quadrant.
                bitmap.setPixel(x, y, x < 100 ? (y < 50 ? Color.RED : Color.BLUE) : (y < 50 ? Color.GREEN : Color.YELLOW));
            }
        }
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(bitmap);
        view.setCropMode(mode);
        // A 400 x 400 layout gives the view a size to place its crop frame in.
        view.layout(0, 0, 400, 400);
        return view;
    }

    /**
     * The expected colours are listed in the order top-left, top-right, bottom-left, bottom-right.
     */
    private static void assertCorners(Bitmap b, int... colors) {
        int r = b.getWidth() - 1;
        int bottom = b.getHeight() - 1;
        assertArrayEquals(colors, new int[] {b.getPixel(0, 0), b.getPixel(r, 0), b.getPixel(0, bottom), b.getPixel(r, bottom)});
    }

    @Test
    public void cropsAtEachModesRatio() {
        // One expected width/height ratio per CropMode, indexed by ordinal. The 0.02 tolerance
        // absorbs rounding to whole pixels.
        float[] ratios = {2, 4 / 3f, 3 / 4f, 1, 16 / 9f, 9 / 16f, 2, 7 / 5f, 1};
        for (CropMode mode : CropMode.values()) {
            Bitmap crop = view(mode).getCroppedBitmap();
            assertEquals(mode.name(), ratios[mode.ordinal()], crop.getWidth() / (float) crop.getHeight(), 0.02f);
        }
    }

    @Test
    public void cropFollowsRotationAndFlips() {
        CropImageView view = view(CropMode.RATIO_FIT_IMAGE);
        // A quarter turn makes the 200 x 100 image 100 wide.
        view.rotateImage();
        assertEquals(100, view.getCroppedBitmap().getWidth());
        // Old bottom-left blue moves to top-left and old top-left red to top-right, which is a
        // clockwise turn.
        assertCorners(view.getCroppedBitmap(), Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN);
        // With true, left and right swap: blue/red becomes red/blue and yellow/green becomes
        // green/yellow.
        view.flipImage(true);
        assertCorners(view.getCroppedBitmap(), Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW);
        // With false, top and bottom swap instead.
        view.flipImage(false);
        assertCorners(view.getCroppedBitmap(), Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
    }

    @Test
    public void circleKeepsOnlyTheFramesCircle() {
        Bitmap crop = view(CropMode.CIRCLE).getCroppedBitmap();
        // All four corners lie outside the circle and must be fully transparent (0).
        assertCorners(crop, 0, 0, 0, 0);
        // (30, 30) lies above and left of the image centre, so it keeps red; (70, 70) lies below
        // and right, so it keeps yellow.
        assertEquals(Color.RED, crop.getPixel(30, 30));
        assertEquals(Color.YELLOW, crop.getPixel(70, 70));
    }
}

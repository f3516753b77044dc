/*
 * Drives a StickerView with synthetic touch events and reads its state back two ways. The boolean
 * returned by a touch-down shows whether a point hits the sticker. Pixels are rendered with
 * pixelAt. The test class is also the view's OperationListener, so onEdit records which view asked
 * to be edited. The public drag helper sends one down, move, up sequence, and the last test reuses
 * it on a PhotoMultitouchView to check centre-crop placement and panning.
 */
package com.renrara.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.renrara.multitouchimage.PhotoMultitouchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest implements StickerView.OperationListener {
    private final Context context = RuntimeEnvironment.getApplication();
    private StickerView stickerView;
    /**
     * Set only by onEdit, so it stays null until the sticker reports an edit.
     */
    private StickerView editedView;

    @Before
    public void setUp() {
        // Left half red, right half blue. At scale 1 it spans (462, 487) to (562, 537).
        Bitmap sticker = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);
        Canvas canvas = new Canvas(sticker);
        // Clipping to the right half before drawColor paints only that half blue.
        canvas.clipRect(50, 0, 100, 50);
        canvas.drawColor(Color.BLUE);
        stickerView = new StickerView(context);
        stickerView.setBitmap(sticker, 1024);
        stickerView.setOperationListener(this);
        stickerView.layout(0, 0, 1024, 1024);
    }

    @Test
    public void touchOnStickerAsksForEditAndTouchOutsideIsNotConsumed() {
        // x = 450 is left of the sticker's left edge at 462, so the view does not consume the
        // touch; x = 470 is inside it.
        assertFalse(down(450, 512));
        assertTrue(down(470, 512));
        assertSame(stickerView, editedView);
    }

    @Test
    public void dragInsideMovesSticker() {
        // Edit mode is switched on before each gesture that moves, resizes or flips the sticker.
        stickerView.setInEdit(true);
        // Moving the centre 200 to the right makes the sticker span 662 to 762 in x. The old
        // centre 512 is then outside and 712 inside.
        drag(stickerView, 512, 512, 712, 512);
        assertFalse(down(512, 512));
        assertTrue(down(712, 512));
    }

    @Test
    public void resizeHandleScalesAndTurnsAboutCentre() {
        stickerView.setInEdit(true);
        // y = 430 lies above the top edge at 487, so the touch misses at first.
        assertFalse(down(480, 430));
        // Corner offset (50, 25) becomes (-50, 100): twice as far and a quarter turn
        drag(stickerView, 562, 537, 462, 612);
        // After scale 2 and a quarter turn, the half extents become 50 in x and 100 in y around
        // (512, 512). That spans x 462 to 562 and y 412 to 612, so (480, 430) hits and x = 430
        // misses.
        assertTrue(down(480, 430));
        assertFalse(down(430, 512));
    }

    @Test
    public void flipHandleMirrorsSticker() {
        assertEquals(Color.RED, pixelAt(470, 512));
        stickerView.setInEdit(true);
        // A touch that starts and ends on the top-right corner (562, 487) without moving triggers
        // the flip.
        drag(stickerView, 562, 487, 562, 487);
        // After mirroring, the point in the left half shows the blue that was on the right.
        assertEquals(Color.BLUE, pixelAt(470, 512));
    }

    @Test
    public void photoFillsViewAndFollowsDrag() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        PhotoMultitouchView photoView = new PhotoMultitouchView(context, new BitmapDrawable(context.getResources(), photo));
        photoView.layout(0, 0, 100, 100);
        // The drag moves by (10, 20) from the view centre.
        drag(photoView, 50, 50, 60, 70);
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        // Centre-crop puts the photo at (-50, 0), then the drag moves it by (10, 20)
        assertEquals(-40, values[Matrix.MTRANS_X], 0.001);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.001);
    }

    @Override
    public void onDeleteClick() {
    }

    @Override
    public void onEdit(StickerView view) {
        editedView = view;
    }

    /**
     * Returns whether the view consumed a single touch-down at (x, y); true means the point hits
     * the sticker or one of its handles.
     */
    private boolean down(float x, float y) {
        return stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * A single move carries the whole displacement, so each gesture is applied in one step.
     */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private int pixelAt(int x, int y) {
        // Renders the whole 1024 x 1024 view into a fresh bitmap and samples one pixel.
        Bitmap bitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}

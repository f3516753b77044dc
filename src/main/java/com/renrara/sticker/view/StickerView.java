/*
 * Draws one sticker bitmap through a Matrix that maps bitmap coordinates onto the view. In edit
 * mode it also draws a border and three handle icons at the mapped corners. mapPoints fills points
 * from the matrix, and both onDraw and the hit tests on touch down read from it. Touch down either
 * acts on a handle at once or picks a mode. Moves then post a translation, or a scale and turn
 * about the centre, and up or cancel clears the mode. The listener hears of delete taps and of the
 * first touch on a sticker that is not being edited.
 */
package com.renrara.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.renrara.sticker.R;

/**
 * A sticker over the whole frame view. In edit mode it shows a border and handles to delete, flip,
 * and resize and rotate it.
 */
public class StickerView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_RESIZE = 2;

    /**
     * The index is the handle number: 0 deletes, 1 flips and 2 resizes, and each is drawn at
     * corner points of the same index.
     */
    private static final int[] HANDLE_IDS = {R.drawable.ic_sticker_delete, R.drawable.ic_sticker_flip, R.drawable.ic_sticker_resize};

    // Drawn in this order on the top left, top right and bottom right corners
    private final Bitmap[] handles = new Bitmap[HANDLE_IDS.length];
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    // Corners on the view from the top left, clockwise, then the centre
    private final float[] points = new float[10];

    private Bitmap bitmap;
    private int designWidth;
    private boolean isInEdit;
    private boolean isFlipped;
    private int mode;
    private float lastX;
    private float lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        for (int i = 0; i < handles.length; i++) {
            handles[i] = BitmapFactory.decodeResource(getResources(), HANDLE_IDS[i]);
        }
        borderPaint.setColor(ContextCompat.getColor(context, R.color.red_e73a3d));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Must be called before the view is sized or drawn, because onSizeChanged and onDraw read both
     * values.
     */
    public void setBitmap(Bitmap bitmap, int designWidth) {
        this.bitmap = bitmap;
        this.designWidth = designWidth;
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public boolean isEditting() {
        return isInEdit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centred, at the view's scale of the design canvas
        float scale = (float) w / designWidth;
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (isFlipped) {
            // The mirror is taken about the bitmap's vertical middle inside the matrix space, so
            // it turns with the sticker and keeps the same rectangle; points need no change for
            // it.
            canvas.scale(-1, 1, bitmap.getWidth() / 2f, 0);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        if (isInEdit) {
            // Remapped on every draw because moves change the matrix between frames.
            mapPoints();
            Path border = new Path();
            border.moveTo(points[0], points[1]);
            // Starts from index 2 and stops before 8, so it joins the other three corners and
            // leaves out the centre at 8 and 9.
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(points[i], points[i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
            for (int i = 0; i < handles.length; i++) {
                float radius = handles[i].getWidth() / 2f;
                // Centres each icon on its corner, using half the icon width as the offset in both
                // directions.
                canvas.drawBitmap(handles[i], points[2 * i] - radius, points[2 * i + 1] - radius, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // The hit tests below read points, so they are mapped from the current matrix first.
            mapPoints();
            // Handles are tested before the body, and only in edit mode, so a handle over the
            // sticker takes the touch.
            if (isInEdit && isOnHandle(0, x, y)) {
                operationListener.onDeleteClick();
            } else if (isInEdit && isOnHandle(1, x, y)) {
                isFlipped = !isFlipped;
            } else if (isInEdit && isOnHandle(2, x, y)) {
                mode = MODE_RESIZE;
            } else if (isInside(x, y)) {
                mode = MODE_MOVE;
                if (!isInEdit) {
                    // The touch that calls onEdit also starts a move, so the sticker can be
                    // dragged before it is shown in edit.
                    operationListener.onEdit(this);
                }
            } else {
                // Let the views under this one have the touch
                return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == MODE_MOVE) {
                matrix.postTranslate(x - lastX, y - lastY);
            } else if (mode == MODE_RESIZE) {
                // About the centre, which stays where it was on touch down
                float centerX = points[8];
                // Centre from the last mapPoints call (touch down or the previous draw); scaling
                // and turning about it leaves it in place, so it stays valid.
                float centerY = points[9];
                // The ratio of the finger's distance from the centre now to its distance at the
                // last event: moving from 50 to 75 px away scales by 1.5, and the atan2 difference
                // turns the sticker by the angle the finger swept.
                float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(lastX - centerX, lastY - centerY));
                double radians = Math.atan2(y - centerY, x - centerX) - Math.atan2(lastY - centerY, lastX - centerX);
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate((float) Math.toDegrees(radians), centerX, centerY);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mode = MODE_NONE;
            break;
        }
        // Set for every event, including touch down, so the first move measures from where the
        // finger landed.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void mapPoints() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // The source points are the four corners clockwise from the top left, then the centre,
        // which matches the layout of points.
        matrix.mapPoints(points, new float[] {0, 0, w, 0, w, h, 0, h, w / 2, h / 2});
    }

    private boolean isOnHandle(int handle, float x, float y) {
        // A touch counts when it lies within half the icon's width of the corner, which makes a
        // round hit area.
        return Math.hypot(x - points[2 * handle], y - points[2 * handle + 1]) <= handles[handle].getWidth() / 2f;
    }

    private boolean isInside(float x, float y) {
        // Maps the touch back into bitmap coordinates, so a simple rectangle test works for a
        // sticker that is scaled or turned.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }
}

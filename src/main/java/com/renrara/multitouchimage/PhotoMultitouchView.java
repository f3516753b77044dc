/*
 * Shows one drawable through a single Matrix. onSizeChanged resets the matrix to a centre-crop
 * fit, and onTouchEvent then adds drags, pinch zooms and turns to it with post-operations, so each
 * step applies on top of everything before it. The fields from touchPointers down carry a gesture
 * from one move event to the next, and savePinch refreshes the two-finger values from pointers 0
 * and 1.
 */
package com.renrara.multitouchimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A photo that first fills the view (centre-crop). One finger drags it, two zoom and turn it.
 */
public class PhotoMultitouchView extends ImageView {
    private final Matrix matrix = new Matrix();
    // 1 drags, 2 pinches, 0 waits until all fingers are up
    private int touchPointers;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public PhotoMultitouchView(Context context, Drawable drawable) {
        super(context);
        setImageDrawable(drawable);
        // The MATRIX scale type makes setImageMatrix the only thing that places the drawable, so
        // the centre-crop and every gesture step take effect.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs the drawable the constructor set; any move since the last size change is dropped
        // because the matrix is rebuilt here.
        float drawableWidth = getDrawable().getIntrinsicWidth();
        float drawableHeight = getDrawable().getIntrinsicHeight();
        // The larger ratio makes the image cover both sides: a 200x100 image in a 360x360 view
        // scales by max(1.8, 3.6) = 3.6 to 720x360, and the translate shifts it by (360 - 720) / 2
        // = -180 in x to centre it.
        float scale = Math.max(w / drawableWidth, h / drawableHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - drawableWidth * scale) / 2, (h - drawableHeight * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            touchPointers = 1;
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            // The pinch values are taken as the second finger lands, so the first move measures
            // from there and not from the one-finger drag point.
            touchPointers = 2;
            savePinch(event);
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchPointers == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            } else if (touchPointers == 2) {
                // The old values are copied because savePinch overwrites the fields, and each
                // delta below is new minus old.
                float oldX = lastX;
                float oldY = lastY;
                float oldDistance = lastDistance;
                float oldAngle = lastAngle;
                savePinch(event);
                // Translates by how far the midpoint moved, then scales and turns about the new
                // midpoint, so the photo follows the fingers.
                matrix.postTranslate(lastX - oldX, lastY - oldY);
                // Two fingers on one spot give a zero distance, and the guard keeps the ratio from
                // dividing by it.
                if (oldDistance > 0) {
                    matrix.postScale(lastDistance / oldDistance, lastDistance / oldDistance, lastX, lastY);
                }
                matrix.postRotate(lastAngle - oldAngle, lastX, lastY);
            }
            setImageMatrix(matrix);
            break;
        default:
            // Any other action, including one of two fingers lifting, stops the gesture until the
            // next ACTION_DOWN.
            touchPointers = 0;
        }
        // Taking every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void savePinch(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        lastX = (event.getX(0) + event.getX(1)) / 2;
        lastY = (event.getY(0) + event.getY(1)) / 2;
        lastDistance = (float) Math.hypot(dx, dy);
        // The angle is measured in degrees from pointer 0 to pointer 1, so only its change between
        // moves is used as the turn.
        lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}

/*
 * Keeps only the shape from its params; the oval path is rebuilt in onSizeChanged and applied at
 * the start of draw.
 */
package com.renrara.common.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;

/**
 * Holds the photo of one slot. An oval slot clips its background and children to the oval.
 */
public class PhotoPlaceholderLayout extends RelativeLayout {

    private final PhotoPlaceholderShapeEnum shape;
    private final Path clipPath = new Path();

    public PhotoPlaceholderLayout(Context context, PhotoPlaceholderParams params) {
        super(context);
        this.shape = params.getShape();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The oval fills the view's bounds, so a 200 by 100 view clips to an ellipse, not a
        // circle.
        clipPath.addOval(0, 0, w, h, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shape == PhotoPlaceholderShapeEnum.OVAL) {
            // Clipping before super.draw covers background, children and foreground alike.
            canvas.clipPath(clipPath);
        }
        super.draw(canvas);
    }
}

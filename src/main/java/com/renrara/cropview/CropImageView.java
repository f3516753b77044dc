/*
 * A View that keeps the bitmap, mImageRect (where it is drawn fitted and centred, at mScale) and
 * mFrame, the crop rectangle in view coordinates, in step. layoutImage rebuilds both rectangles
 * whenever the bitmap, the mode or the size changes, so each such change recentres the frame.
 * Touch events move or resize mFrame inside mImageRect, and onDraw paints image, dimming, thirds
 * guides, frame and handles. getCroppedBitmap maps mFrame back through mScale to bitmap pixels,
 * and rotate and flip swap in a transformed copy of the bitmap.
 */
package com.renrara.cropview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view under a crop frame that moves, and resizes by its corners, at
 * the crop mode's ratio inside the image. The crop is cut from the full-size bitmap.
 */
public class CropImageView extends View {

    /** In the order of attr cropMode's values; a ratio of 0 is free, the custom one is 7:5. */
    public enum CropMode {
        /**
         * Ratios are width over height; RATIO_FIT_IMAGE stores 0 but getRatio replaces it with the
         * bitmap's own ratio, so only RATIO_FREE reaches the unconstrained paths.
         */
        RATIO_FIT_IMAGE(0), RATIO_4_3(4 / 3f), RATIO_3_4(3 / 4f), RATIO_1_1(1), RATIO_16_9(16 / 9f),
        RATIO_9_16(9 / 16f), RATIO_FREE(0), RATIO_CUSTOM(7 / 5f), CIRCLE(1);

        private final float ratio;

        CropMode(float ratio) {
            this.ratio = ratio;
        }
    }

    // Touch areas 0 to 3 are the corners left-top, right-top, left-bottom, right-bottom
    private static final int TOUCH_NONE = -1;
    private static final int TOUCH_INSIDE = 4;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mOverlayPaint = new Paint();
    private final Paint mFramePaint = new Paint();
    private final Paint mGuidePaint = new Paint();
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mFrame = new RectF();
    private final float mHandleSize;
    /**
     * Handle radius plus touchPadding: with 8 and 16, a touch within 24 pixels of a corner grabs
     * it.
     */
    private final float mTouchReach;
    private final float mMinFrameSize;
    private final float mInitialFrameScale;
    private Bitmap mBitmap;
    /**
     * Screen pixels per bitmap pixel, set by layoutImage.
     */
    private float mScale;
    private CropMode mCropMode;
    private int mTouchArea = TOUCH_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CropImageView);
        // The attribute's integer is used as an index into values(), so its values must follow the
        // declaration order.
        mCropMode = CropMode.values()[a.getInt(R.styleable.CropImageView_cropMode, 0)];
        mOverlayPaint.setColor(a.getColor(R.styleable.CropImageView_overlayColor, 0));
        mFramePaint.setColor(a.getColor(R.styleable.CropImageView_frameColor, 0));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(a.getDimension(R.styleable.CropImageView_frameStrokeWeight, 0));
        mGuidePaint.setColor(a.getColor(R.styleable.CropImageView_guideColor, 0));
        mHandlePaint.setColor(a.getColor(R.styleable.CropImageView_handleColor, 0));
        mHandleSize = a.getDimension(R.styleable.CropImageView_handleSize, 0);
        mTouchReach = mHandleSize + a.getDimension(R.styleable.CropImageView_touchPadding, 0);
        mMinFrameSize = a.getDimension(R.styleable.CropImageView_minFrameSize, 0);
        mInitialFrameScale = a.getFloat(R.styleable.CropImageView_initialFrameScale, 1);
        a.recycle();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutImage();
    }

    public void setCropMode(CropMode cropMode) {
        mCropMode = cropMode;
        layoutImage();
    }

    /** Turns the image 90 degrees clockwise. */
    public void rotateImage() {
        Matrix matrix = new Matrix();
        matrix.setRotate(90);
        transformImage(matrix);
    }

    public void flipImage(boolean horizontal) {
        Matrix matrix = new Matrix();
        matrix.setScale(horizontal ? -1 : 1, horizontal ? 1 : -1);
        transformImage(matrix);
    }

    private void transformImage(Matrix matrix) {
        if (mBitmap != null) {
            // The copy goes through setImageBitmap, so the frame is recentred and any user
            // adjustment is lost.
            setImageBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, false));
        }
    }

    /** The frame's region of the bitmap, in CIRCLE mode only its circle; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        // View to bitmap pixels: image left 40, frame left 100 and mScale 0.5 give x = 120;
        // Math.max absorbs rounding below 0.
        int x = Math.max(0, Math.round((mFrame.left - mImageRect.left) / mScale));
        int y = Math.max(0, Math.round((mFrame.top - mImageRect.top) / mScale));
        // Rounding can add a pixel past the edge; the min keeps x + width within the bitmap, which
        // createBitmap requires.
        int width = Math.min(Math.round(mFrame.width() / mScale), mBitmap.getWidth() - x);
        int height = Math.min(Math.round(mFrame.height() / mScale), mBitmap.getHeight() - y);
        Bitmap cropped = Bitmap.createBitmap(mBitmap, x, y, width, height);
        if (mCropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        // SRC_IN keeps the bitmap only where the circle was painted; the rest stays transparent in
        // the ARGB_8888 result.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    private float getRatio() {
        return mCropMode == CropMode.RATIO_FIT_IMAGE ? (float) mBitmap.getWidth() / mBitmap.getHeight() : mCropMode.ratio;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    /** Fits the image in the view and centres the frame on it. */
    private void layoutImage() {
        // Invalidated before the early return, so a null bitmap still clears the old image.
        invalidate();
        // A width of 0 means no layout yet; onSizeChanged calls again once the view is sized.
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: room 1000 by 800 and bitmap 2000 by 1000 give mScale min(0.5, 0.8) = 0.5, an
        // image of 1000 by 500 and an offset of 150 down, plus padding, to centre it.
        mScale = Math.min(viewWidth / mBitmap.getWidth(), viewHeight / mBitmap.getHeight());
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        mImageRect.set(0, 0, width, height);
        mImageRect.offset(getPaddingLeft() + (viewWidth - width) / 2, getPaddingTop() + (viewHeight - height) / 2);

        // Free mode starts the frame at the image's own ratio.
        float ratio = getRatio() > 0 ? getRatio() : width / height;
        // Half the largest width at this ratio that fits the image, times the initial scale: a
        // 1000 by 500 image at 1:1 and scale 0.8 gives 200, a 400 by 400 frame.
        width = Math.min(width, height * ratio) * mInitialFrameScale / 2;
        height = width / ratio;
        mFrame.set(-width, -height, width, height);
        mFrame.offset(mImageRect.centerX(), mImageRect.centerY());
    }

    private float cornerX(int corner) {
        return corner % 2 == 0 ? mFrame.left : mFrame.right;
    }

    private float cornerY(int corner) {
        return corner < 2 ? mFrame.top : mFrame.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mBitmap == null) {
            return false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Corners are tested after the inside test and each later hit overrides, so on a small
            // frame the last corner in reach wins.
            mTouchArea = mFrame.contains(x, y) ? TOUCH_INSIDE : TOUCH_NONE;
            for (int corner = 0; corner < 4; corner++) {
                if (Math.hypot(x - cornerX(corner), y - cornerY(corner)) <= mTouchReach) {
                    mTouchArea = corner;
                }
            }
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            mTouchArea = TOUCH_NONE;
        } else if (mTouchArea == TOUCH_INSIDE) {
            // Each delta is clamped between the gaps to the image edges: 10 pixels from the right
            // edge, a 25-pixel move right shifts the frame by 10.
            mFrame.offset(Math.max(mImageRect.left - mFrame.left, Math.min(x - mLastX, mImageRect.right - mFrame.right)),
                    Math.max(mImageRect.top - mFrame.top, Math.min(y - mLastY, mImageRect.bottom - mFrame.bottom)));
        } else if (mTouchArea != TOUCH_NONE) {
            resizeFrame(x, y);
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        // A down touch that hits neither frame nor handle returns false, so the rest of that
        // gesture goes elsewhere.
        return mTouchArea != TOUCH_NONE;
    }

    /** Takes the touched corner towards (x, y) as far as the ratio, the minimum size and the image allow. */
    private void resizeFrame(float x, float y) {
        boolean left = mTouchArea % 2 == 0;
        boolean top = mTouchArea < 2;
        // The opposite corner stays
        float anchorX = left ? mFrame.right : mFrame.left;
        float anchorY = top ? mFrame.bottom : mFrame.top;
        float maxWidth = left ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxHeight = top ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        float width = Math.max(Math.abs(x - anchorX), mMinFrameSize);
        float height = Math.max(Math.abs(y - anchorY), mMinFrameSize);
        float ratio = getRatio();
        if (ratio > 0) {
            // With a ratio the larger demand wins: at 16:9 a drag of 100 by 90 gives width
            // max(100, 160) = 160, and the minimum size applies to the height too.
            width = Math.max(Math.max(width, height * ratio), mMinFrameSize * ratio);
            maxWidth = Math.min(maxWidth, maxHeight * ratio);
        }
        // Clamping comes last, so near an image edge the image bound beats the minimum size.
        width = Math.min(width, maxWidth);
        height = ratio > 0 ? width / ratio : Math.min(height, maxHeight);
        mFrame.set(anchorX, anchorY, left ? anchorX - width : anchorX + width, top ? anchorY - height : anchorY + height);
        // For left or top corners the set gives left > right or top > bottom; sort swaps them
        // back.
        mFrame.sort();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        // Dims the image outside the frame
        Path path = new Path();
        // Even-odd filling leaves the area covered by both shapes unfilled, so only the image
        // outside the frame is dimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(mImageRect, Path.Direction.CW);
        if (mCropMode == CropMode.CIRCLE) {
            path.addCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2, Path.Direction.CW);
        } else {
            path.addRect(mFrame, Path.Direction.CW);
        }
        canvas.drawPath(path, mOverlayPaint);
        for (int i = 1; i < 3; i++) {
            float x = mFrame.left + mFrame.width() * i / 3;
            float y = mFrame.top + mFrame.height() * i / 3;
            canvas.drawLine(x, mFrame.top, x, mFrame.bottom, mGuidePaint);
            canvas.drawLine(mFrame.left, y, mFrame.right, y, mGuidePaint);
        }
        canvas.drawRect(mFrame, mFramePaint);
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle(cornerX(corner), cornerY(corner), mHandleSize, mHandlePaint);
        }
    }
}

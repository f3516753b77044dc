/*
 * onCreate inflates the crop layout, hands getInputBitmap() to the CropImageView and makes this
 * activity the click listener of every button; onClick then dispatches by view id. getInputBitmap
 * runs inside onCreate, so the subclass must be able to supply it then.
 */
package com.renrara.cropview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Crop screen: getInputBitmap() in a CropImageView, a bar of crop modes, rotate and flips, and
 * Done, which hands the crop to onCropDone (null when there is no image).
 */
public abstract class AbstractCropViewActivity extends Activity implements View.OnClickListener {
    // In the order of CropImageView.CropMode
    private static final int[] MODE_BUTTON_IDS = {R.id.buttonFitImage, R.id.button4_3, R.id.button3_4,
            R.id.button1_1, R.id.button16_9, R.id.button9_16, R.id.buttonFree, R.id.button7_5, R.id.buttonCircle};

    /**
     * Root of the inflated layout, kept for subclasses.
     */
    protected ViewGroup mRootLayout;
    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        mRootLayout = (ViewGroup) findViewById(R.id.layout_root);
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // Before layout this only stores the bitmap; the frame is placed once the view gets its
        // size.
        mCropImageView.setImageBitmap(getInputBitmap());
        for (int id : MODE_BUTTON_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : new int[] {R.id.buttonDone, R.id.buttonRotateImage, R.id.buttonFlipHImage, R.id.buttonFlipVImage}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonDone) {
            onCropDone(mCropImageView.getCroppedBitmap());
        } else if (id == R.id.buttonRotateImage) {
            mCropImageView.rotateImage();
        } else if (id == R.id.buttonFlipHImage || id == R.id.buttonFlipVImage) {
            // true for the horizontal button, a left-right mirror; otherwise a top-bottom one.
            mCropImageView.flipImage(id == R.id.buttonFlipHImage);
        } else {
            // The button's index is the mode's ordinal: buttonFree at index 6 selects RATIO_FREE,
            // and buttonCircle at 8 selects CIRCLE.
            for (int i = 0; i < MODE_BUTTON_IDS.length; i++) {
                if (MODE_BUTTON_IDS[i] == id) {
                    mCropImageView.setCropMode(CropImageView.CropMode.values()[i]);
                }
            }
        }
    }

    public abstract Bitmap getInputBitmap();

    public abstract void onCropDone(Bitmap croppedBitmap);
}

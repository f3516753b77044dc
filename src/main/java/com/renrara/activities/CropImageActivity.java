/*
 * Crops the bitmap held in the shared AssetManager's placeholderBitmapMap under
 * currentPlaceholderIndex and writes the cropped result back under that same key. The two
 * overridden hooks form the data path: getInputBitmap reads the image, and onCropDone stores the
 * result, sets RESULT_OK and closes the screen. The index must be set before this screen opens,
 * because both hooks read it.
 */
package com.renrara.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.utils.FontUtils;
import com.renrara.cropview.AbstractCropViewActivity;

public class CropImageActivity extends AbstractCropViewActivity {
    private static final String LOG_TAG = CropImageActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set fonts for views
        FontUtils.setFontForViewGroup(mRootLayout, AssetManager.getInstance().fontMain);
    }

    @Override
    public Bitmap getInputBitmap() {
        Bitmap inputBitmap = AssetManager.getInstance().placeholderBitmapMap.get(
                AssetManager.getInstance().currentPlaceholderIndex);
        Log.i(LOG_TAG, String.format(
                "Get bitmap %s from map with index key %d to crop.",
                inputBitmap, AssetManager.getInstance().currentPlaceholderIndex));
        return inputBitmap;
    }

    @Override
    public void onCropDone(Bitmap croppedBitmap) {
        if (croppedBitmap != null) {
            // The cropped image replaces the original bitmap under the same key, so the pre-crop
            // image is no longer in the map.
            AssetManager.getInstance().placeholderBitmapMap.put(
                    AssetManager.getInstance().currentPlaceholderIndex, croppedBitmap);
            Log.i(LOG_TAG, String.format(
                    "Put cropped bitmap %s to map with index key %d",
                    croppedBitmap, AssetManager.getInstance().currentPlaceholderIndex));
            setResult(RESULT_OK);
            finish();
        } else {
            // On a null result no result is set and the activity stays open, so the user can retry
            // the crop.
            Toast.makeText(this, "Crop photo error! Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}

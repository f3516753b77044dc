/*
 * A subclass assigns frameGridView, then passes preview bitmaps to
 * initializeGridViewDataWithBitmaps. A tap stores the position in selectedFrameStyleIndex, calls
 * the subclass's loadAssets and moves on with startNextActivity only if loading succeeded. Neither
 * ad setup method shows an ad on the first opening.
 */
package com.renrara.common.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrara.common.R;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Style picker base: a grid of previews; a tap loads the chosen style and starts the next screen.
 */
public abstract class AbstractSelectStyleActivity extends AbstractBaseActivity {

    protected GridView frameGridView;
    /**
     * Position of the last tapped cell, set before loadAssets runs so loadAssets can read it; it
     * stays set even when loading fails.
     */
    protected int selectedFrameStyleIndex;

    protected void initializeGridViewDataWithBitmaps(List<Bitmap> bitmaps) {
        // Resource id 0 is never used because getView inflates frame_item itself; a null list
        // gives an empty grid.
        frameGridView.setAdapter(new ArrayAdapter<Bitmap>(this, 0,
                bitmaps == null ? new ArrayList<Bitmap>() : bitmaps) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is; the root of frame_item must be an ImageView for
                // the cast.
                ImageView frameItem = (ImageView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.frame_item, parent, false));
                frameItem.setImageBitmap(getItem(position));
                return frameItem;
            }
        });
        frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFrameStyleIndex = position;
                try {
                    loadAssets();
                } catch (Exception e) {
                    showToast(getString(R.string.msg_load_asset_error));
                    return;
                }
                startNextActivity();
            }
        });
    }

    protected void initAdmobBannerAd(AdView adView) {
        if (isFirstTimeAppOpen())
            adView.setVisibility(View.GONE);
        else
            adView.loadAd(new AdRequest());
    }

    protected void initStartAppNativeAd(String appId, int number,
            NativeAdPreferences.NativeAdBitmapSize bitmapSize) {
        if (isFirstTimeAppOpen())
            return;
        StartAppSDK.init(this, appId);
        // The SDK is initialized with appId before number ads of bitmapSize are requested.
        new StartAppNativeAd(this).loadAd(new NativeAdPreferences(number, bitmapSize));
    }

    protected abstract void loadAssets() throws Exception;

    protected abstract void startNextActivity();
}

/*
 * Activity that lets the user pick a photo frame from a grid of layout previews, then hands the
 * chosen index on to MainActivity. On creation it sets up the banner and native ads and the font,
 * loads the layout previews into the shared AssetManager cache, and fills the grid from that
 * cache. The base class supplies selectedFrameStyleIndex, which loadAssets and startNextActivity
 * both use to pick the frame and pass it on.
 */
package com.renrara.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractSelectStyleActivity;
import com.renrara.common.utils.FontUtils;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotoframes.R;
import com.renrara.objects.PhotoFrame;

import java.util.List;

/**
 * Select frame for editing photo.
 */
public class SelectFrameActivity extends AbstractSelectStyleActivity {

    /**
     * Number of native ads passed to initStartAppNativeAd.
     */
    private static final int NATIVE_AD_NUMBER = 2;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_frame);
        initAdmobBannerAd((AdView) findViewById(R.id.adView));
        initStartAppNativeAd(getString(R.string.startapp_app_id), NATIVE_AD_NUMBER, NativeAdPreferences.NativeAdBitmapSize.SIZE340X340);

        // set font for all views in this activity
        FontUtils.setFontForViewGroup((ViewGroup) findViewById(R.id.activitySelectFrameRootLayout), AssetManager.getInstance().fontMain);

        frameGridView = (GridView) findViewById(R.id.frameContent);

        // loadImagesInFolder skips reading when LAYOUT is already cached, so reopening this screen
        // reuses the earlier previews.
        try {
            AssetManager.getInstance().loadImagesInFolder(AssetTypeEnum.LAYOUT);
        } catch (Exception e) {
            // On failure no LAYOUT list is stored, so getLoadedImages below returns null.
            Toast.makeText(this, "Load frame preview error!", Toast.LENGTH_SHORT).show();
        }

        // get images to set up grid view
        List<Bitmap> frameLayoutBitmaps = AssetManager.getInstance().getLoadedImages(AssetTypeEnum.LAYOUT);

        initializeGridViewDataWithBitmaps(frameLayoutBitmaps);
    }

    @Override
    public void onBackPressed() {
        // Clears and removes any cached stickers, so a later sticker load reads them from assets
        // again.
        AssetManager.getInstance().unloadAssets(AssetTypeEnum.STICKER);
        super.onBackPressed();
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;
    }

    @Override
    protected void loadAssets() throws Exception {
        // The index must be within availableFrames or get throws.
        PhotoFrame photoFrame = PhotoFrame.availableFrames.get(selectedFrameStyleIndex);
        // No separator is added, so the FRAME folder path must already end with "/".
        String imgPath = String.format("%s%s", AssetTypeEnum.FRAME.getFolderPath(), photoFrame.getName());
        // loadImage does nothing if a FRAME image is already cached, so an earlier frame stays
        // until FRAME is unloaded.
        AssetManager.getInstance().loadImage(imgPath, AssetTypeEnum.FRAME);
    }

    @Override
    protected void startNextActivity() {
        // start main activity with the selected frame
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("frameStyleIndex", selectedFrameStyleIndex);
        startActivity(intent);
    }
}

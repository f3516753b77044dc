/*
 * Builds the start screen. It starts ads, sets fonts, shows the rating reminder and wires the
 * buttons to the frame picker, the store pages and an about dialog. It also runs a looping
 * slideshow of promotion images in two image views. Each view chains a go-in and a go-out
 * animation through their end listeners. At each go-out end, updatePromotePhoto sets the next
 * photo and advances the shared promoPhotoIndex. initializePromotePhotos runs before any photo
 * update; if loading fails, promoPhotos stays null and the slideshow shows nothing.
 */
package com.renrara.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractGreetingActivity;
import com.renrara.common.utils.FontUtils;
import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotoframes.R;

import java.util.List;

public class GreetingsActivity extends AbstractGreetingActivity {
    /**
     * Index of the next promo photo to display, not the one on screen. Both image views share and
     * advance it, and it stays in the range 0 to size minus 1.
     */
    private int promoPhotoIndex;
    /**
     * Stays null if loading fails, which turns updatePromotePhoto into a no-op.
     */
    private List<Bitmap> promoPhotos;
    private Animation animPhotoGoIn;
    private Animation animPhotoGoOut;
    private Animation animPhotoGoIn2;
    private Animation animPhotoGoOut2;
    private ImageView ivDemoPhotos;
    private ImageView ivDemoPhotos2;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_greetings);

        initStartAppAd(getString(R.string.startapp_app_id));

        // Show splash ad
        if (!AssetManager.getInstance().isDebugMode)
            showStartAppSplashAd(R.layout.splash_layout, savedInstanceState);

        // Set fonts for views
        FontUtils.setFontForViewGroup((ViewGroup) findViewById(R.id.activityGreetingsRootLayout),
                AssetManager.getInstance().fontMain);

        // Show rating reminder
        showRatingReminder(AssetManager.getInstance().numTimesActivityOpened);

        // Initialize promote photos
        initializePromotePhotos();

        // Set font for app icon
        TextView tvAppIcon = (TextView) findViewById(R.id.tvAppIcon);
        tvAppIcon.setTypeface(AssetManager.getInstance().fontIcon);

        ImageButton btnInfo = (ImageButton) findViewById(R.id.btnInfo);
        btnInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAboutDialog();
            }
        });

        Button btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GreetingsActivity.this, SelectFrameActivity.class);
                startActivity(intent);
            }
        });

        Button btnRateApp = (Button) findViewById(R.id.btnRate);
        btnRateApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Redirect to Google Play
                redirectTo(getString(R.string.app_link_on_google_play, getPackageName()));

                // Set rate success
                PreferencesUtils.writeBooleanValue(getApplicationContext(),
                        RATING_SUCCESS_KEY, true);
            }
        });

        Button btnMoreApps = (Button) findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Redirect to Google Play
                redirectTo(AssetManager.getInstance().publisherLinkOnStore);
            }
        });

        // Get promote app links
        final String[] promoAppLinks = getResources().getStringArray(R.array.promo_app_links);

        RelativeLayout layoutPromotePhotos = (RelativeLayout) findViewById(R.id.layoutPromotePics);
        layoutPromotePhotos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Increase photo index
                int clickedPhotoIndex = promoPhotoIndex + 1;

                // Correct photo index value
                if (promoPhotos == null || clickedPhotoIndex >= promoPhotos.size())
                    clickedPhotoIndex = 0;

                Log.i("GreetingActivity", "Click on promoted photo with index: " + clickedPhotoIndex);

                // Redirect to app
                redirectTo(promoAppLinks[clickedPhotoIndex]);
            }
        });

        ivDemoPhotos = (ImageView) findViewById(R.id.ivDemoPhotos);
        ivDemoPhotos2 = (ImageView) findViewById(R.id.ivDemoPhotos2);

        animPhotoGoIn = AnimationUtils.loadAnimation(this, R.anim.photo_go_in);
        animPhotoGoIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDemoPhotos.startAnimation(animPhotoGoOut);
            }
        });

        animPhotoGoOut = AnimationUtils.loadAnimation(this, R.anim.photo_go_out);
        // Keeps the go-out animation's final transformation applied after it ends, so the view
        // does not snap back to its resting state before the new bitmap is set and go-in starts.
        animPhotoGoOut.setFillAfter(true);
        animPhotoGoOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // Swaps in the next photo while the view is in its go-out end state, then restarts the
            // loop. Because the second view's listener advances the same index, the two views show
            // consecutive photos.
            @Override
            public void onAnimationEnd(Animation animation) {
                // Update photo index
                updatePromotePhoto(ivDemoPhotos);

                ivDemoPhotos.startAnimation(animPhotoGoIn);
            }
        });

        // The second view gets its own animation instances, so each end listener drives only its
        // own view's loop.
        animPhotoGoIn2 = AnimationUtils.loadAnimation(this, R.anim.photo_go_in);
        animPhotoGoIn2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivDemoPhotos2.startAnimation(animPhotoGoOut2);
            }
        });

        animPhotoGoOut2 = AnimationUtils.loadAnimation(this, R.anim.photo_go_out);
        animPhotoGoOut2.setFillAfter(true);
        animPhotoGoOut2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Update photo index
                updatePromotePhoto(ivDemoPhotos2);

                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }
        });

        // The posted runnable starts the loops after the current setup finishes, once the two
        // updates below have set the starting photos: with 3 photos, view one shows photo 0 and
        // view two shows photo 1. The first view starts by going out and the second by going in,
        // so they stay out of phase.
        ivDemoPhotos.post(new Runnable() {

            @Override
            public void run() {
                ivDemoPhotos.startAnimation(animPhotoGoOut);
                ivDemoPhotos2.startAnimation(animPhotoGoIn2);
            }
        });

        // Update photo index
        updatePromotePhoto(ivDemoPhotos);
        updatePromotePhoto(ivDemoPhotos2);
    }

    /**
     * Any loading exception is caught here and reported with a toast. promoPhotos then stays null,
     * which leaves the slideshow blank and sends promo clicks to link 0.
     */
    private void initializePromotePhotos() {
        try {
            AssetManager.getInstance().loadImagesInFolder(AssetTypeEnum.PROMOTION);
            promoPhotos = AssetManager.getInstance().getLoadedImages(AssetTypeEnum.PROMOTION);

        } catch (Exception e) {
            Toast.makeText(this, "Load demo photos error!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the photo at promoPhotoIndex, then advances the index and wraps it to 0 at the list
     * size. With 3 photos the calls show 0, 1, 2, 0 and so on. With a null or empty list the view
     * is left unchanged.
     */
    private void updatePromotePhoto(ImageView imageView) {
        if (promoPhotos == null || promoPhotos.isEmpty())
            return;

        // Set promote photo
        imageView.setImageBitmap(promoPhotos.get(promoPhotoIndex));

        // Increase photo index
        promoPhotoIndex++;

        // Correct photo index value
        if (promoPhotoIndex >= promoPhotos.size())
            promoPhotoIndex = 0;
    }

    /**
     * Builds the about dialog from an inflated layout. Its positive button opens the store link
     * and records the same RATING_SUCCESS_KEY flag as the Rate button.
     */
    private void showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_about, null);
        builder.setView(view);

        TextView tvAppInfo = (TextView) view.findViewById(R.id.tvAppInfo);
        tvAppInfo.setText(getString(R.string.about_app_info));

        builder.setTitle(R.string.about_title);
        builder.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Redirect to Google Play
                redirectTo(AssetManager.getInstance().appLinkOnStore);

                // Set rate state
                PreferencesUtils.writeBooleanValue(getApplicationContext(),
                        RATING_SUCCESS_KEY, true);
            }
        });
        builder.setNegativeButton(android.R.string.ok, null);
        builder.show();

        // Make links clickable
        TextView tvPublisherLink = (TextView) view.findViewById(R.id.tvPublisherLink);
        tvPublisherLink.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvBacklinkLabel = (TextView) view.findViewById(R.id.tvBacklink);
        tvBacklinkLabel.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvContactEmail = (TextView) view.findViewById(R.id.tvContactEmail);
        tvContactEmail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Forwards the activity's resume and pause to the ad object created through initStartAppAd.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    /**
     * The app name and icon come from the R classes of the sticker and cropview packages, not from
     * this app's R.
     */
    @Override
    public String getAppName() {
        return getString(com.renrara.sticker.R.string.app_name);
    }

    @Override
    public int getAppIcon() {
        return com.renrara.cropview.R.drawable.ic_launcher;
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;

    }
}

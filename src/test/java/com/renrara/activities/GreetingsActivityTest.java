/*
 * Checks GreetingsActivity's start screen: the promotion photos and fonts it takes from
 * AssetManager, the rating reminder, the about dialog, and the buttons that open store links.
 * Helpers click a button on the latest dialog, pop the next started view intent to read its link,
 * and read the stored rating flag. The choreographer is paused in setUp so the looping animation
 * never runs on its own. clickDialogButton then moves the clock 100 ms, which is just enough for a
 * click to be handled.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrara.application.AssetManager;
import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreetingsActivityTest {

    @Before
    public void setUp() {
        // The promotion photos animate in an endless loop: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    private GreetingsActivity start() {
        // setup takes the activity through create, start and resume, so its dialogs and views
        // exist on return.
        return Robolectric.buildActivity(GreetingsActivity.class).setup().get();
    }

    private AlertDialog clickDialogButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // The click is handled after the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dialog;
    }

    private String nextViewLink(Activity activity) {
        // Each call removes the intent it returns, so consecutive calls see consecutive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private boolean isRated(Activity activity) {
        // The flag written when the user chooses to rate the app.
        return PreferencesUtils.readBooleanValue(activity, "app.rating.success");
    }

    private Bitmap shownBitmap(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void startScreenShowsPromotionPhotosAndFonts() {
        GreetingsActivity activity = start();
        List<Bitmap> promoPhotos = AssetManager.getInstance().getLoadedImages(AssetTypeEnum.PROMOTION);
        // assertSame requires the very bitmap objects AssetManager loaded, not equal copies.
        assertSame(promoPhotos.get(0), shownBitmap(activity, R.id.ivDemoPhotos));
        assertSame(promoPhotos.get(1), shownBitmap(activity, R.id.ivDemoPhotos2));
        assertSame(AssetManager.getInstance().fontIcon, ((TextView) activity.findViewById(R.id.tvAppIcon)).getTypeface());
        assertSame(AssetManager.getInstance().fontMain, ((TextView) activity.findViewById(R.id.btnStart)).getTypeface());
    }

    @Test
    public void ratingReminderAsksEveryFewOpensUntilRated() {
        // Setting the open count before start makes the reminder dialog appear on this start.
        AssetManager.getInstance().numTimesActivityOpened = 5;
        GreetingsActivity activity = start();
        // The positive button opens the app's store page and records that the user rated.
        AlertDialog reminder = clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.renrara.lovephotoframes", nextViewLink(activity));
        assertTrue(isRated(activity));

        start();
        // Once rated, a new start shows no dialog of its own, so the latest dialog is still the
        // first reminder.
        assertSame(reminder, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutDialogRateOpensStoreAndWritesRating() {
        GreetingsActivity activity = start();
        activity.findViewById(R.id.btnInfo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.about_app_info),
                ((TextView) dialog.findViewById(R.id.tvAppInfo)).getText().toString());
        // LinkMovementMethod is what makes the link in that text view respond to taps.
        assertTrue(((TextView) dialog.findViewById(R.id.tvPublisherLink)).getMovementMethod() instanceof LinkMovementMethod);

        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Unlike btnRate, the about dialog's rate button uses the link held in AssetManager.
        assertEquals(AssetManager.getInstance().appLinkOnStore, nextViewLink(activity));
        assertTrue(isRated(activity));
    }

    @Test
    public void storeButtonsAndPromotionOpenTheirLinks() {
        GreetingsActivity activity = start();
        activity.findViewById(R.id.btnRate).performClick();
        assertEquals("market://details?id=com.renrara.lovephotoframes", nextViewLink(activity));
        assertTrue(isRated(activity));

        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(AssetManager.getInstance().publisherLinkOnStore, nextViewLink(activity));

        // Both views got a photo, so the index is back at 0 and a tap opens the second link.
        activity.findViewById(R.id.layoutPromotePics).performClick();
        assertEquals(activity.getResources().getStringArray(R.array.promo_app_links)[1], nextViewLink(activity));

        // With activity checking on, a start that no installed activity can handle fails, and the
        // app shows the no-app toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(activity.getString(R.string.msg_no_app_for_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promotionTapAfterFailedLoadOpensFirstLink() {
        // Encrypted assets cannot be decoded, so loading the promotion photos fails.
        AssetManager.getInstance().isAssetEncrypted = true;
        GreetingsActivity activity = start();
        activity.findViewById(R.id.layoutPromotePics).performClick();
        // With no photos loaded the index stays 0, so a tap opens the first link.
        assertEquals(activity.getResources().getStringArray(R.array.promo_app_links)[0], nextViewLink(activity));
    }
}

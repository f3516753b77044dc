/*
 * Start screen base: initStartAppAd sets up the StartApp SDK and the ad object in startAppAd, the
 * splash is skipped on the first opening, and showRatingReminder asks for a store rating until the
 * user accepts once.
 */
package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.renrara.common.R;
import com.renrara.common.utils.PreferencesUtils;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Start screen base: StartApp ads and a reminder to rate the app.
 */
public abstract class AbstractGreetingActivity extends AbstractBaseActivity {
    /**
     * Once true, written by the dialog's rate button, it stops every later reminder.
     */
    protected static final String RATING_SUCCESS_KEY = "app.rating.success";
    /**
     * The reminder shows on every opening whose count is a multiple of this.
     */
    private static final int RATING_REMINDER_INTERVAL = 5;

    protected StartAppAd startAppAd;

    protected void initStartAppAd(String appId) {
        StartAppSDK.init(this, appId);
        startAppAd = new StartAppAd(this);
    }

    protected void showStartAppSplashAd(int layoutId, Bundle savedInstanceState) {
        if (!isFirstTimeAppOpen())
            StartAppAd.showSplash(this, savedInstanceState, layoutId);
    }

    protected void showRatingReminder(int numTimesOpened) {
        // Shows only on positive multiples of the interval: counts 5 and 10 show, 7 does not, and
        // 0 is excluded since 0 % 5 is 0.
        if (PreferencesUtils.readBooleanValue(this, RATING_SUCCESS_KEY)
                || numTimesOpened == 0 || numTimesOpened % RATING_REMINDER_INTERVAL != 0)
            return;

        new AlertDialog.Builder(this)
                .setTitle(getAppName())
                .setIcon(getAppIcon())
                .setMessage(R.string.msg_rating_reminder)
                .setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        redirectTo(getString(R.string.app_link_on_google_play, getPackageName()));
                        // The flag is written whether or not a store app opened; Cancel writes
                        // nothing, so the reminder returns at the next multiple.
                        PreferencesUtils.writeBooleanValue(getApplicationContext(),
                                RATING_SUCCESS_KEY, true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public abstract String getAppName();

    public abstract int getAppIcon();
}

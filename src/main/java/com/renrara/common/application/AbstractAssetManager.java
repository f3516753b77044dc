package com.renrara.common.application;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renrara.common.R;
import com.renrara.common.utils.PreferencesUtils;

/**
 * App-wide state that every screen reads: screen size, how often the app was opened and the store
 * links.
 */
public abstract class AbstractAssetManager {

    private static final String NUM_TIMES_OPENED_KEY = "app.num.times.opened";

    protected Context context;

    public int screenWidth;
    public int screenHeight;
    public int numTimesActivityOpened;
    public boolean isFirstTimeAppOpen;
    public String appLinkOnStore;
    public String publisherLinkOnStore;

    /**
     * Each call counts one more opening of the app.
     */
    public void initialize(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        numTimesActivityOpened = PreferencesUtils.readIntValue(context, NUM_TIMES_OPENED_KEY) + 1;
        PreferencesUtils.writeIntValue(context, NUM_TIMES_OPENED_KEY, numTimesActivityOpened);
        isFirstTimeAppOpen = numTimesActivityOpened == 1;

        appLinkOnStore = context.getString(R.string.app_link_on_google_play, context.getPackageName());
        publisherLinkOnStore = context.getString(R.string.publisher_link_on_google_play);
    }
}

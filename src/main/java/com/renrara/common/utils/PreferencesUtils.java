/*
 * Static wrappers over the default SharedPreferences: missing keys read as false or 0, and writes
 * use apply, updating memory at once and disk in the background.
 */
package com.renrara.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean readBooleanValue(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void writeBooleanValue(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The 0 default lets AbstractAssetManager's opening counter start from nothing and read 1
     * after its first increment.
     */
    public static int readIntValue(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void writeIntValue(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}

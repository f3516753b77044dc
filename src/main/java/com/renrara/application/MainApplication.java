/*
 * At process start, initializes AssetManager.getInstance() with this application, then loads its
 * font.
 */
package com.renrara.application;

import android.app.Application;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AssetManager.getInstance().initialize(this);
        AssetManager.getInstance().loadFont();
    }
}

// Stand-in for the StartApp SDK entry point: initializing does nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

    public static void init(Activity activity, String appId) {
    }
}

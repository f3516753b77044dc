// Stand-in for the StartApp ad object: no splash and no ad is ever shown.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, int layoutId) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

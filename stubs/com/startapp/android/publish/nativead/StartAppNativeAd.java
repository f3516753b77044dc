// Stand-in for the StartApp native ad loader: it delivers no native ad.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class StartAppNativeAd {

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences) {
    }
}

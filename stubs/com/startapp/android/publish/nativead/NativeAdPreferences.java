// Stand-in for the StartApp native ad request settings: it only holds them.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    public enum NativeAdBitmapSize {
        SIZE340X340
    }

    public int adsNumber;
    public NativeAdBitmapSize bitmapSize;

    public NativeAdPreferences(int adsNumber, NativeAdBitmapSize bitmapSize) {
        this.adsNumber = adsNumber;
        this.bitmapSize = bitmapSize;
    }
}

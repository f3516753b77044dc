// Stand-in for the Google Mobile Ads request: it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}

// Stand-in for Google Mobile Ads' AdFormat (play-services-ads is not served).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE
}

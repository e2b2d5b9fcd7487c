// Stand-in for AppLovin MAX's MaxInterstitialAd (the SDK is served; the ad service behind it is missing here).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}

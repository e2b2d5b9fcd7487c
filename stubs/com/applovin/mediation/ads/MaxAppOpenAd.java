// Stand-in for AppLovin MAX's MaxAppOpenAd (the SDK is served; the ad service behind it is missing here).
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}

// Stand-in for AppLovin MAX's MaxNativeAdView (the SDK is served; the ad service behind it is missing here): the rendered plain native ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context, String adUnitId) {
        super(context);
        addView(PlainAd.view(context, "AppLovin native ad " + adUnitId));
    }
}

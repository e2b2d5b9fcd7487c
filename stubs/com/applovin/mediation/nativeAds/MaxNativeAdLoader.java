// Stand-in for AppLovin MAX's MaxNativeAdLoader (the SDK is served; the ad service behind it is missing here): loads a plain native ad view, or fails when set so.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import adstandin.PlainAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, PlainAd.failure));
            } else {
                listener.onNativeAdLoaded(new MaxNativeAdView(context, adUnitId), new MaxAd(adUnitId));
            }
        });
    }
}

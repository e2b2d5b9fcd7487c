// Stand-in for the shared behaviour of AppLovin MAX's full-screen ads (the SDK is served; the ad service behind it is missing here): loads a plain ad, or fails when set so.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adstandin.PlainAd;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    MaxFullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, PlainAd.failure));
            } else {
                ad = new MaxAd(adUnitId);
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final MaxAd shown = ad;
        if (shown == null) {
            listener.onAdDisplayFailed(null, new MaxError(-24, "ad not ready"));
            return;
        }
        ad = null;
        PlainAd.show(activity, "AppLovin ad " + adUnitId, () -> listener.onAdDisplayed(shown), () -> listener.onAdHidden(shown));
    }
}

// Stand-in for AppLovin MAX's banner MaxAdView (the SDK is served; the ad service behind it is missing here): fills with a plain banner, or fails when set so.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import adstandin.PlainAd;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, PlainAd.failure));
            } else {
                removeAllViews();
                addView(PlainAd.view(getContext(), "AppLovin banner " + adUnitId));
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}

// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served): fills with a plain banner or fails when set so.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.PlainAd;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                listener.onAdFailedToLoad(new LoadAdError(3, PlainAd.failure));
            } else {
                removeAllViews();
                addView(PlainAd.view(getContext(), "Google banner " + adUnitId));
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}

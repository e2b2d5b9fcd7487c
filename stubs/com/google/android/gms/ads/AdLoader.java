// Stand-in for Google Mobile Ads' AdLoader (play-services-ads is not served): hands back a plain native ad, or fails when set so.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import adstandin.PlainAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /**
     * The request is ignored: the result comes from PlainAd's shared state, and every failure
     * carries code 3, unlike the real SDK, whose code depends on the cause.
     */
    public void loadAd(AdRequest request) {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, PlainAd.failure));
            } else {
                nativeListener.onNativeAdLoaded(new NativeAd("Google native ad", adUnitId));
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeListener, adListener);
        }
    }
}

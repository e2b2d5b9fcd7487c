// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served): loads a plain full-screen ad, or fails when set so.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adstandin.PlainAd;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the real SDK, which requests an ad over the network, this load only checks
     * PlainAd.failure.
     */
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback loadCallback) {
        PlainAd.post(() -> {
            if (PlainAd.failure != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, PlainAd.failure));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Only shown and dismissed are relayed, while the real SDK also reports impressions, clicks
     * and show failures.
     */
    public void show(Activity activity) {
        PlainAd.show(activity, "Google InterstitialAd " + adUnitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }

    public abstract static class LoadCallback {
        public void onAdLoaded(InterstitialAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}

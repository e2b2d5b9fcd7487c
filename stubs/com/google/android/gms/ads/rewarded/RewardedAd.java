// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served): loads a plain full-screen ad, or fails when set so.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import adstandin.PlainAd;

public class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    RewardedAd(String adUnitId) {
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
                loadCallback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The real show also takes a reward listener, but this one grants no reward and relays only
     * shown and dismissed.
     */
    public void show(Activity activity) {
        PlainAd.show(activity, "Google RewardedAd " + adUnitId, callback::onAdShowedFullScreenContent, callback::onAdDismissedFullScreenContent);
    }

    public abstract static class LoadCallback {
        public void onAdLoaded(RewardedAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}

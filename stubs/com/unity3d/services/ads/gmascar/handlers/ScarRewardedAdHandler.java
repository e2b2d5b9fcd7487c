// Stand-in for Unity Ads' GMA rewarded ad handler (Unity Ads is not served): keeps the events it is told, in order.
package com.unity3d.services.ads.gmascar.handlers;

import java.util.ArrayList;
import java.util.List;

import ad.scar.ScarAdListener;

public class ScarRewardedAdHandler implements ScarAdListener {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onAdLoaded() {
        events.add("loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode, String message) {
        events.add("failed: " + message);
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }
}

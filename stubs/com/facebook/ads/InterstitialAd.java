// Stand-in for Meta Audience Network's InterstitialAd (not served): only its state queries.
package com.facebook.ads;

public class InterstitialAd {
    public boolean loaded;

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }
}

// Stand-in for Meta Audience Network's NativeAd (not served): only its state queries.
package com.facebook.ads;

public class NativeAd {
    public boolean loaded;

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }
}

// Stand-in for ironSource's IronSource (not served): no interstitial is ever loaded through it here.
package com.ironsource.mediationsdk;

public class IronSource {
    public static boolean isInterstitialReady() {
        return false;
    }
}

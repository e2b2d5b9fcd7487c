// Stand-in for AppLovin MAX's MaxAd (the SDK is served; the ad service behind it is missing here): the plain ad handed out.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}

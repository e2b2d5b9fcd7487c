// Stand-in for AppLovin MAX's MaxAdViewAdListener, the banner view's listener (the SDK is served; the ad service behind it is missing here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}

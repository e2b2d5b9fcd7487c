/*
 * Turns the result of a Google native load into an analytics event: the adapter's loaded event on
 * success, or its failed event carrying the error message under msg.
 */
package app.google;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Reports the outcome of a live Google native load.
 */
public class AdMobAdListener extends AdListener {
    public final AdMobAdapter2 adMob;

    public AdMobAdListener(AdMobAdapter2 adMob) {
        this.adMob = adMob;
    }

    @Override
    public void onAdLoaded() {
        // No parameters are sent with a success.
        AnalyticsTracker.getInstance().trackEvent(adMob.nativeLoadedEvent, null);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msg", error.getMessage());
        AnalyticsTracker.getInstance().trackEvent(adMob.nativeLoadFailedEvent, map);
    }
}

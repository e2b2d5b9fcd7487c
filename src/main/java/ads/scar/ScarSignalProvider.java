/*
 * Requests an ad query signal from the Google Mobile Ads query API for one placement and hands the
 * outcome to a SignalCallback, which reports through an l_2 built from the pending counter, the
 * config and the listener. A call made without a placement id goes to reportSignalError instead.
 */
package ads.scar;

import android.content.Context;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.journeyapps.barcodescanner.l_2;

import scarsignal.SignalProviderBase;

import ad.scar.PendingCounter;

import app.preload.ScarConfig;

public class ScarSignalProvider extends SignalProviderBase {
    public ScarConfig config;

    public ScarSignalProvider(ScarConfig config) {
        this.config = config;
    }

    @Override
    public void retrieveSignal(Context activity, String placementId, boolean isInterstitial,
                               PendingCounter pendingCounter, r_2 listener) {
        AdRequest request = new AdRequest.Builder().build();
        // Only two formats are produced: true gives interstitial and false gives rewarded.
        AdFormat adFormat = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        QueryInfo.generate(activity, adFormat, request,
                new SignalCallback(placementId, new l_2(pendingCounter, config, listener)));
    }

    @Override
    public void reportMissingPlacementId(Context activity, boolean isInterstitial,
                                         PendingCounter pendingCounter, r_2 readyCallback) {
        // Nothing is asked of the ads API here; the fixed message, the same counter and the
        // callback go straight to the base class.
        reportSignalError("GMA v1950 - SCAR signal retrieval required a placementId",
                pendingCounter, readyCallback);
    }
}

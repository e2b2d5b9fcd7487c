package ad.scar.signal;

import android.content.Context;

import ad.scar.PendingCounter;

import app.preload.ScarConfig;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.journeyapps.barcodescanner.l_2;

import collectors.SignalCollector;

/**
 * Class containing the logic to generate a signal for Google Mobile Ads SDK versions 19.2.0+
 * To be used with {@link ScarConfig}
 *
 */

public class ScarSignalLoader extends SignalCollector {

    /**
     * Used to retrieve the signals from GMA v19.2.0 and later.
     */
    public ScarConfig signalProvider;

    public ScarSignalLoader(ScarConfig signalProvider) {
        this.signalProvider = signalProvider;
    }

    /**
     * Generation is asynchronous. The result arrives through SignalCallback, which wraps the
     * counter, provider and holder.
     */
    @Override
    public void collectSignal(Context context, String adUnitId, boolean isInterstitial, PendingCounter pendingCounter, r_2 signalHolder) {
        // A default request with no extras is used for signal generation.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only two formats are requested: false for isInterstitial means rewarded.
        QueryInfo.generate(
                context,
                isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                adRequest,
                // The callback implemented here will get the signal for the GMA v19.2.0 ad unit
                new SignalCallback(adUnitId, new l_2(pendingCounter, signalProvider, signalHolder)));
    }

    @Override
    public void onSignalUnavailable(Context context, boolean isInterstitial, PendingCounter pendingCounter, r_2 signalHolder) {
        // Without a placement ID no signal can be retrieved, so report an error
        reportError("GMA v1920 - SCAR signal retrieval required a placementId", pendingCounter, signalHolder);
    }
}

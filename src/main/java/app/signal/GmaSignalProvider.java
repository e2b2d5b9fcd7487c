/*
 * Collects GMA query-info signals for a placement. collectSignal builds a default AdRequest and
 * asks QueryInfo.generate for an interstitial or rewarded signal. The result goes to a
 * SignalCallback that carries the placement id and a handler built from the pending counter, the
 * config and the format argument. Collection without a placement id is not supported and is
 * reported as a signal error through the base class.
 */
package app.signal;

import android.content.Context;

import ad.scar.PendingCounter;

import app.preload.ScarConfig;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.journeyapps.barcodescanner.l_2;

import gma.SignalProviderBase;

/**
 * Signal provider that collects signals through GMA query info.
 */
public class GmaSignalProvider extends SignalProviderBase {
    public ScarConfig adConfig;

    public GmaSignalProvider(ScarConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void collectSignal(Context context, String placementId, boolean isInterstitial, PendingCounter pendingCounter, r_2 adFormat) {
        AdRequest request = new AdRequest.Builder().build();

        QueryInfo.generate(
                context,
                isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                request,
                new SignalCallback(
                        placementId,
                        new l_2(pendingCounter, adConfig, adFormat)));
    }

    @Override
    public void collectSignalWithoutPlacement(Context context, boolean isInterstitial, PendingCounter pendingCounter, r_2 adFormat) {
        reportSignalError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", pendingCounter, adFormat);
    }

}

/*
 * Creates interstitial and rewarded ad objects for a placement and hands their loading to
 * Closeables.runOnMainThread. Each load takes the value queryInfoProvider returns for the
 * placement id, casts it to QueryInfo, and wraps it with the request, the error handler and the ad
 * handler. It then posts a task whose callback stores the loaded ad in adMap under that same id.
 */
package scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.v1950.scarads.a_2;
import com.unity3d.scar.adapter.v1950.scarads.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ad.scar.ErrorHandler;
import ad.scar.ScarAdHandlerBase;

import scarmodel.QueryInfoMetadata;

import ads.scar.ScarSignalProvider;

import app.preload.ScarConfig;

import app.ads.Closeables;

public class ScarAdapter extends ScarAdHandlerBase {
    public ScarConfig queryInfoProvider;

    public ScarAdapter(ErrorHandler errorHandler) {
        super(errorHandler);
        queryInfoProvider = new ScarConfig(1);
        // The same ScarConfig instance is passed to the signal provider held in the inherited
        // adapter field, so both work with one object.
        adapter = new ScarSignalProvider(queryInfoProvider);
    }

    @Override
    public void loadInterstitial(Context context, QueryInfoMetadata adLoader, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // The cast throws ClassCastException if the stored value is not a QueryInfo; the ad is
        // built on the calling thread and only the load is posted.
        a_2 interstitialAd = new a_2(context, (QueryInfo) queryInfoProvider.get(adLoader.placementId), adLoader, errorHandler, scarInterstitialAdHandler);
        Closeables.runOnMainThread(new InterstitialLoadTask(this, interstitialAd, adLoader));
    }

    @Override
    public void loadRewarded(Context context, QueryInfoMetadata adLoader, ScarRewardedAdHandler scarRewardedAdHandler) {
        // Same steps as loadInterstitial, using the rewarded ad type, handler and task.
        c_2 rewardedAd = new c_2(context, (QueryInfo) queryInfoProvider.get(adLoader.placementId), adLoader, errorHandler, scarRewardedAdHandler);
        Closeables.runOnMainThread(new RewardedLoadTask(this, rewardedAd, adLoader));
    }
}

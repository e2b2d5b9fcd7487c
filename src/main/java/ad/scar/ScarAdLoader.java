/*
 * Contract for starting an interstitial or rewarded ad load, given an Android Context, the query
 * metadata for the placement and the handler that receives that ad's results.
 */
package ad.scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarmodel.QueryInfoMetadata;

public interface ScarAdLoader {
    void loadInterstitial(Context context, QueryInfoMetadata queryInfoMetadata,
                          ScarInterstitialAdHandler scarInterstitialAdHandler);

    void loadRewarded(Context context, QueryInfoMetadata queryInfoMetadata,
                      ScarRewardedAdHandler scarRewardedAdHandler);
}

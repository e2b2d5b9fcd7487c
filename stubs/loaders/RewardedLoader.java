// Stand-in for Unity Ads' GMA rewarded ad of version 19.2 (renamed library code; Unity Ads is not served): the plain ad,
// loaded for the query info kept under the ad unit.
package loaders;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ad.scar.ErrorHandler;
import ads.admob.AdRequestFactory;
import adstandin.PlainScarAd;
import scarmodel.QueryInfoMetadata;

public class RewardedLoader extends PlainScarAd {
    public final AdRequestFactory requestFactory;

    public RewardedLoader(Context context, AdRequestFactory requestFactory, QueryInfoMetadata metadata, ErrorHandler errorHandler, ScarRewardedAdHandler handler) {
        super(metadata.queryId, metadata, errorHandler, handler);
        this.requestFactory = requestFactory;
    }
}

/*
 * Generates ad bidding signals with the Google Mobile Ads QueryInfo API. Each call builds an
 * AdRequest from the injected factory and requests query info for the interstitial or rewarded
 * format. The result goes to a SignalCallback that carries the ad id and an l_2 built from the
 * pending counter and the caller's r_2. generateDefaultSignal picks a fixed id for each format and
 * delegates to generateSignal.
 */
package bidding;

import android.content.Context;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.journeyapps.barcodescanner.l_2;

import ads.admob.AdRequestFactory;
import ad.scar.PendingCounter;
import signalbase.SignalGenerator;

public class BiddingSignalGenerator extends SignalGenerator {

    public AdRequestFactory requestFactory;

    public BiddingSignalGenerator(AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    @Override
    public void generateSignal(Context context, String adId, boolean isInterstitialAd, PendingCounter pendingCounter, r_2 callback) {
        // A new request is built on every call from the factory's builder.
        AdRequest adRequest = requestFactory.createRequestBuilder().build();
        // true maps to INTERSTITIAL and false to REWARDED; generation is asynchronous and reports
        // back through SignalCallback.
        QueryInfo.generate(context, isInterstitialAd? AdFormat.INTERSTITIAL : AdFormat.REWARDED, adRequest, new SignalCallback(adId, new l_2(pendingCounter, null, callback)));
    }

    @Override
    public void generateDefaultSignal(Context context, boolean isInterstitialAd, PendingCounter pendingCounter, r_2 callback) {
        String id;
        // The fixed id depends only on the format flag, so repeated default calls reuse the same
        // id.
        if ( isInterstitialAd) {
            id = "gmaScarBiddingInterstitialSignal";
        } else {
            id = "gmaScarBiddingRewardedSignal";
        }
        generateSignal(context, id, isInterstitialAd, pendingCounter, callback);
    }

}

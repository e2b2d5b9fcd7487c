/*
 * Loads interstitial and rewarded ads through loader objects built around a request factory made
 * from the given key. Each load method builds its loader on the calling thread and then runs the
 * load through Closeables.execute; once the loader reports a loaded ad, the loader is put into the
 * inherited adMap under the metadata's ad unit id. Load failures are left to the loader, the error
 * handler and the listener it is given.
 */
package scar;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ad.scar.ErrorHandler;
import ad.scar.ScarAdHandlerBase;

import ads.admob.AdRequestFactory;

import app.ads.Closeables;
import app.naming.PrefixedName;

import bidding.BiddingSignalGenerator;

import scarmodel.QueryInfoMetadata;
import adload.AdLoadListener;

import loaders.InterstitialLoader;
import loaders.RewardedLoader;

/**
 * Scar Adloader implementation
 */
public class ScarAdLoader extends ScarAdHandlerBase {

    // scar request factory
    public AdRequestFactory scarRequest;

    public ScarAdLoader(ErrorHandler errorHandler, String key) {
        super(errorHandler);
        // The request factory is made first because the bidding signal generator assigned to the
        // inherited adapter field is built from it.
        scarRequest = new AdRequestFactory(new PrefixedName(key));
        adapter = new BiddingSignalGenerator(scarRequest);
    }

    /**
     * load interstitial
     */
    @Override
    public void loadInterstitial(final Context context, final QueryInfoMetadata metadata, final ScarInterstitialAdHandler loadListener) {

        final InterstitialLoader loader = new InterstitialLoader(context, scarRequest, metadata, this.errorHandler, loadListener);
        Closeables.execute(new Runnable() {
            @Override
            public void run() {

                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The loader is recorded under its ad unit id only after a successful
                        // load.
                        adMap.put(metadata.adUnitId, loader);
                    }
                });
            }
        });
    }

    /**
     * load rewarded
     */
    @Override
    public void loadRewarded(final Context context, final QueryInfoMetadata metadata, final ScarRewardedAdHandler loadListener) {
        final RewardedLoader loader = new RewardedLoader(context, scarRequest, metadata, this.errorHandler, loadListener);
        Closeables.execute(new Runnable() {
            @Override
            public void run() {
                // load ad
                loader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        adMap.put(metadata.adUnitId, loader);
                    }
                });
            }
        });
    }
}

/*
 * Turns stored query info into an ad request and hands it to a subclass. load wraps queryInfo and
 * config.adString in an AdInfo, builds an AdRequest around it and calls requestAd, which each
 * subclass implements to do the actual loading. When there is no query info, no request is built
 * and the failure goes to errorHandler instead.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import adload.AdLoadListener;
import scarmodel.QueryInfoMetadata;
import adloader.ScarAd;

import ad.scar.ErrorHandler;
import ad.scar.ScarAdNotLoadedError;

/** Abstract base class for loading query info ads. */
public abstract class QueryAdLoader implements ScarAd {
    public Context context;
    public QueryInfoMetadata config;
    public ErrorHandler errorHandler;
    public QueryInfo queryInfo;

    public QueryAdLoader(
            Context context,
            QueryInfoMetadata config,
            QueryInfo queryInfo,
            ErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public abstract void requestAd(AdLoadListener adLoadCallback,
                                   AdRequest request);

    @Override
    public void load(AdLoadListener adLoadCallback) {
        // config is read on both branches, so it must be non-null. On the error branch the
        // callback is not called; only errorHandler hears of the failure.
        if (queryInfo != null) {
            AdInfo info = new AdInfo(queryInfo, config.adString);
            AdRequest request = new AdRequest.Builder().setAdInfo(info).build();
            requestAd(adLoadCallback, request);
        } else {
            errorHandler.handleError(ScarAdNotLoadedError.queryNotFoundError(config));
        }
    }
}

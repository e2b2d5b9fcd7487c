/*
 * Base for ad loaders that request an ad from stored query info. loadAd wraps the query info and
 * the metadata's ad string in an AdInfo and builds an AdRequest that carries it. It then passes
 * the listener and that request to the subclass's performLoad.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import ad.scar.ErrorHandler;
import ad.scar.ScarAdNotLoadedError;
import ad.scar.core.ScarAd;
import scarmodel.QueryInfoMetadata;
import adload.AdLoadListener;

public abstract class BaseAdLoader implements ScarAd {
    public QueryInfoMetadata callback;
    public Context context;
    public QueryInfo queryInfo;
    public ErrorHandler errorHandler;

    public BaseAdLoader(Context context, QueryInfoMetadata callback,
                        QueryInfo queryInfo, ErrorHandler errorHandler) {
        this.context = context;
        this.callback = callback;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    @Override
    public void loadAd(AdLoadListener listener) {
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, callback.adString);
            performLoad(listener, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            // Without query info no request is built and the listener is never called; instead, an
            // error made from the metadata goes to errorHandler.
            errorHandler.handleError(ScarAdNotLoadedError.queryNotFoundError(callback));
        }
    }

    public abstract void performLoad(AdLoadListener listener, AdRequest request);
}

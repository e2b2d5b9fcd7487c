// Shared by the Unity Ads GMA adapter stand-ins in stubs/ (Unity Ads and Google Mobile Ads are not served): loads the
// plain ad for a query info and shows it full screen, telling the ad's handler each step.
package adstandin;

import android.app.Activity;

import ad.scar.ErrorHandler;
import ad.scar.ScarAdListener;
import ad.scar.ScarAdNotLoadedError;
import adload.AdLoadListener;
import scarmodel.QueryInfoMetadata;
import scarmodel.ScarAd;

public class PlainScarAd implements ScarAd {
    public final Object queryInfo;
    public final QueryInfoMetadata metadata;
    public final ErrorHandler errorHandler;
    public final ScarAdListener handler;
    public boolean loaded;

    public PlainScarAd(Object queryInfo, QueryInfoMetadata metadata, ErrorHandler errorHandler, ScarAdListener handler) {
        this.queryInfo = queryInfo;
        this.metadata = metadata;
        this.errorHandler = errorHandler;
        this.handler = handler;
    }

    public void load(AdLoadListener listener) {
        if (queryInfo == null) {
            errorHandler.handleError(ScarAdNotLoadedError.queryNotFoundError(metadata));
        } else if (PlainAd.failure != null) {
            handler.onAdFailedToLoad(3, PlainAd.failure);
        } else {
            loaded = true;
            handler.onAdLoaded();
            listener.onAdLoaded();
        }
    }

    @Override
    public void show(Activity activity) {
        if (!loaded) {
            errorHandler.handleError(ScarAdNotLoadedError.notLoadedError(metadata));
            return;
        }
        PlainAd.show(activity, "Ad " + metadata.placementId, handler::onAdOpened, handler::onAdClosed);
    }
}

/*
 * Receives the outcome of query-info generation for one ad unit and hands it to the l_2 holder; on
 * success, b gets the ad unit id, the query string and the QueryInfo.
 */
package ad.scar.signal;

import ad.scar.PendingCounter;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.journeyapps.barcodescanner.l_2;

/**
 * Callbacks for signal retrieval
 *
 */

public class SignalCallback extends QueryInfoGenerationCallback {
    public String adUnitId;
    public l_2 signalHolder;

    public SignalCallback(String adUnitId, l_2 signalHolder){
        this.adUnitId = adUnitId;
        this.signalHolder = signalHolder;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signalHolder.b(adUnitId, queryInfo.getQuery(), queryInfo);
    }

    /**
     * On failure, the error text goes into field e of the r_2 held in c, and the PendingCounter
     * held in a is still decremented, so the failed request counts as finished.
     */
    @Override
    public void onFailure(String error) {
        l_2 signalHolder = this.signalHolder;
        ((r_2)signalHolder.c).e = error;
        ((PendingCounter)signalHolder.a).decrement();
    }
}

/*
 * Receives the result of QueryInfo.generate and passes it on. On success it hands the placement
 * id, query string and QueryInfo to the handler. On failure it stores the error text on the
 * handler's c object and decrements the pending counter held in its a field.
 */
package app.signal;

import ad.scar.PendingCounter;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.journeyapps.barcodescanner.l_2;

/**
 * Callback utilized to collect Signals from {@link QueryInfo#generate}
 */
public class SignalCallback extends QueryInfoGenerationCallback {
    public l_2 signalsHandler;
    public String placementId;

    public SignalCallback(String placementId, l_2 signalsHandler) {
        this.placementId = placementId;
        this.signalsHandler = signalsHandler;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        this.signalsHandler.b(this.placementId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        ((r_2) this.signalsHandler.c).e = error;
        ((PendingCounter) this.signalsHandler.a).decrement();
    }
}

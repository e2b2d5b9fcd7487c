/*
 * Handles the QueryInfo generation result for one ad id. Success passes the id, the query string
 * and the QueryInfo to holder.b. Failure sets field e of the r_2 in holder.c and decrements the
 * PendingCounter in holder.a.
 */
package bidding;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.journeyapps.barcodescanner.l_2;

import ad.scar.PendingCounter;

public class SignalCallback extends QueryInfoGenerationCallback {

    public l_2 holder;
    public String adId;

    public SignalCallback(String adId, l_2 holder) {
        this.adId = adId;
        this.holder = holder;
    }

    @Override
    public void onFailure(String error) {
        // Record the error on the callback and release the pending signal
        ((r_2) holder.c).e = error;
        ((PendingCounter) holder.a).decrement();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // No counter decrement happens here; everything is handed to holder.b.
        holder.b(adId, queryInfo.getQuery(), queryInfo);
    }
}

/*
 * Receives the result of QueryInfo.generate for one placement and passes it on through the l_2
 * held in bridge.
 */
package ads.scar;

import com.bumptech.glide.load.engine.r_2;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.journeyapps.barcodescanner.l_2;

import ad.scar.PendingCounter;

public class SignalCallback extends QueryInfoGenerationCallback {

    public String placementId;
    public l_2 bridge;

    public SignalCallback(String placementId, l_2 bridge) {
        this.placementId = placementId;
        this.bridge = bridge;
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure the message is stored in field e of bridge.c and the PendingCounter in
        // bridge.a is decremented; bridge.b is not called.
        l_2 bridge = this.bridge;
        ((r_2) bridge.c).e = errorMessage;
        ((PendingCounter) bridge.a).decrement();
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // The placement id given at construction goes along with the query string and the full
        // QueryInfo.
        bridge.b(placementId, queryInfo.getQuery(), queryInfo);
    }
}

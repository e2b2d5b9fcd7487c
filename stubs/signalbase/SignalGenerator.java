// Stand-in for Unity Ads' GMA signal collector base, bidding (renamed library code; Unity Ads is not served): the signal
// calls and the error report.
package signalbase;

import android.content.Context;

import com.bumptech.glide.load.engine.r_2;

import ad.scar.PendingCounter;
import scaradapter.ScarAdapter;

public abstract class SignalGenerator implements ScarAdapter {
    public abstract void generateSignal(Context context, String placementId, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);

    public abstract void generateDefaultSignal(Context context, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);
}

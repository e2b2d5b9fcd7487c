// Stand-in for Unity Ads' GMA signal collector base, version 19.2 (renamed library code; Unity Ads is not served): the signal
// calls and the error report.
package collectors;

import android.content.Context;

import com.bumptech.glide.load.engine.r_2;

import ad.scar.PendingCounter;
import scaradapter.ScarAdapter;

public abstract class SignalCollector implements ScarAdapter {
    public abstract void collectSignal(Context context, String placementId, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);

    public abstract void onSignalUnavailable(Context context, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);

    public void reportError(String message, PendingCounter pendingCounter, r_2 result) {
        result.e = message;
        pendingCounter.decrement();
    }
}

// Stand-in for Unity Ads' GMA signal collector base, version 19.5 (renamed library code; Unity Ads is not served): the signal
// calls and the error report.
package scarsignal;

import android.content.Context;

import com.bumptech.glide.load.engine.r_2;

import ad.scar.PendingCounter;
import scaradapter.ScarAdapter;

public abstract class SignalProviderBase implements ScarAdapter {
    public abstract void retrieveSignal(Context context, String placementId, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);

    public abstract void reportMissingPlacementId(Context context, boolean isInterstitial, PendingCounter pendingCounter, r_2 result);

    public void reportSignalError(String message, PendingCounter pendingCounter, r_2 result) {
        result.e = message;
        pendingCounter.decrement();
    }
}

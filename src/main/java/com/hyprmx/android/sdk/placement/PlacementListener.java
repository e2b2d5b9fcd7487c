/*
 * Callbacks for a placement's ad: available, expired or not available, started, display error, and
 * closed with whether it finished.
 */
package com.hyprmx.android.sdk.placement;

import com.hyprmx.android.sdk.core.HyprMXErrors;

public interface PlacementListener {
    void onAdAvailable(Placement placement);

    void onAdExpired(Placement placement);

    void onAdNotAvailable(Placement placement);

    void onAdStarted(Placement placement);

    void onAdDisplayError(Placement placement, HyprMXErrors hyprMXError);

    void onAdClosed(Placement placement, boolean finished);
}

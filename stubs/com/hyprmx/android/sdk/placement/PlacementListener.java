// Stand-in for the video-ad SDK's placement listener, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.placement;

import com.hyprmx.android.sdk.core.HyprMXErrors;

public interface PlacementListener {
    void onAdNotAvailable(Placement placement);

    void onAdStarted(Placement placement);

    void onAdDisplayError(Placement placement, HyprMXErrors hyprMXError);

    void onAdClosed(Placement placement, boolean finished);
}

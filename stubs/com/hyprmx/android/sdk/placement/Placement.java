// Stand-in for the video-ad SDK's placement API, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.placement;

public interface Placement {
    boolean isAdAvailable();

    void loadAd();

    boolean loadAdWithBidResponse(String bidResponse);

    void showAd();

    Placement setPlacementListener(PlacementListener placementListener);

    PlacementType getType();

    void setType(PlacementType placementType);

    String getName();
}

/*
 * A named ad slot of a PlacementType: it loads an ad, optionally from a bid response, shows it,
 * and reports to its listener.
 */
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

/*
 * Adds to PlacementListener a callback for the reward, with its name and value.
 */
package com.hyprmx.android.sdk.placement;

public interface RewardedPlacementListener extends PlacementListener {
    void onAdRewarded(Placement placement, String rewardName, int rewardValue);
}

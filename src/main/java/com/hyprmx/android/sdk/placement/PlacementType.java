/*
 * The kinds a Placement can have, read and set through getType and setType.
 */
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    INVALID,
    INTERSTITIAL,
    REWARDED
}

/*
 * The error kinds that PlacementListener.onAdDisplayError receives.
 */
package com.hyprmx.android.sdk.core;

public enum HyprMXErrors {
    PLACEMENT_DOES_NOT_EXIST,
    DISPLAY_ERROR
}

// Stand-in for the video-ad SDK's placement types, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.placement;

public enum PlacementType {
    INVALID
}

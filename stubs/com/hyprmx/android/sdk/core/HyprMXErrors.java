// Stand-in for the video-ad SDK's error codes, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.core;

public enum HyprMXErrors {
    PLACEMENT_DOES_NOT_EXIST
}

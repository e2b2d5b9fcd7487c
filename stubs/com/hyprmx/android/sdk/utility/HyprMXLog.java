// Stand-in for the video-ad SDK's logger, which the first commit lacks (the SDK's jobs are out of this build's scope).
package com.hyprmx.android.sdk.utility;

import android.util.Log;

public final class HyprMXLog {
    public static void e(String message) {
        Log.e("HyprMX", message);
    }
}

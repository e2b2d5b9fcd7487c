/*
 * Starts video playback tracking for a VAST view controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController

suspend fun HyprMXVastViewController.videoControl() {
    videoPlaybackTracker.startPlaybackTracking()
}

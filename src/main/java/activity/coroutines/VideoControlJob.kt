/*
 * Resumes VAST video playback through the controller's playback tracker.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController

private suspend fun HyprMXVastViewController.videoControlJob() {
    videoPlaybackTracker.resumePlayback()
}

/*
 * Every 500 ms, reads the VAST video view's duration and current position, widens them to Long and
 * reports them to the playback controller. The playback controller must be a
 * VideoPlaybackController, or the cast throws. The loop has no exit condition.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.tracking.VideoPlaybackController

class VideoProgressCoroutine {

    val vastController: HyprMXVastViewController

    constructor(vastController: HyprMXVastViewController) {
        this.vastController = vastController
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            val playbackController = vastController.playbackController
            val duration = vastController.videoView.duration.toLong()
            val position = vastController.videoView.currentPosition.toLong()
            (playbackController as VideoPlaybackController).onVideoProgress(duration, position)
            delay(500)
        }
    }
}

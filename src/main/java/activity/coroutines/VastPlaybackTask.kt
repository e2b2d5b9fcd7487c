/*
 * Starts playback tracking by calling trackPlaybackStart on the VAST controller's U, cast to
 * VideoPlaybackController.
 */
package activity.coroutines

import app.tracking.VideoPlaybackController
import com.hyprmx.android.sdk.activity.HyprMXVastViewController

class VastPlaybackTask(private val vastController: HyprMXVastViewController) {

    suspend fun execute() {
        (vastController.U as VideoPlaybackController).trackPlaybackStart()
    }
}

/*
 * Sends the controller's current video control data through its event controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController

suspend fun HyprMXVastViewController.videoControlRequestJob() {
    eventController.sendVideoControlRequest(videoControlData)
}

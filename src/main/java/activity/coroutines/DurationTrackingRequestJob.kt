/*
 * Reports a duration and URL to the controller's event controller, always with the literal "0" as
 * the third argument.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController

private suspend fun HyprMXWebTrafficViewController.durationTrackingRequestJob(
    durationInSec: String,
    url: String
) {
    eventController.trackDuration(
        durationInSec,
        url,
        "0"
    )
}

/*
 * When the view stops, tells the spinner UI wrapper that the container is no longer visible.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

suspend fun HyprMXBaseViewController.onStop() {
    showSpinnerUIWrapper.sendMessage(
        "containerVisibleChange",
        mapOf(Pair("visible", false))
    )
}

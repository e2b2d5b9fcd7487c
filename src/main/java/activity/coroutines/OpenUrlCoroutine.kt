/*
 * Asks the view controller's message handler to attempt opening a window with the given URL.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

internal suspend fun HyprMXBaseViewController.open(url: String) {
    messageHandler.sendMessage("windowOpenAttemptWithData", mapOf("url" to url))
}

/*
 * Logs the reason, tracks one of two analytics events chosen by that reason, then calls N.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.a_2
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun HyprMXBaseViewController.abort(reason: String) {
    HyprMXLog.d("abort($reason)")

    // Only the exact string "presentDialog" records PRESENT_DIALOG_OK, and any other reason
    // records ABORT.
    if (reason == "presentDialog") {
        i.track(a_2.PRESENT_DIALOG_OK)
    } else {
        i.track(a_2.ABORT)
    }
    N()
}

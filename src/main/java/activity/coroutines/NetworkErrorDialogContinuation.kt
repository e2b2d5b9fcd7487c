/*
 * Tracks ERROR_DIALOG_OK, then calls N, the same ending that abort uses.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.a_2

internal suspend fun HyprMXBaseViewController.showNetworkErrorDialog() {
    i.track(a_2.ERROR_DIALOG_OK)
    N()
}

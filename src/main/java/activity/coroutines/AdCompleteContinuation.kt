/*
 * Marks the ad complete by setting flags, dismissing and clearing J, then tracking COMPLETED.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.b_2
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun HyprMXBaseViewController.adDidComplete() {
    HyprMXLog.d("adCompleted")
    K(true)
    I = true
    K = true

    J?.dismiss()
    // With J nulled, later J?.dismiss() calls are skipped.
    J = null

    i.trackAdEvent(b_2.COMPLETED)
}

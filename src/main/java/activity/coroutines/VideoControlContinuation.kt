/*
 * Passes NATIVE_CLOSE_BUTTON to A, the same call that useCustomClose makes on the base controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.analytics.a_2

internal suspend fun HyprMXVastViewController.setupVideoControl() {
    A(a_2.NATIVE_CLOSE_BUTTON)
}

/*
 * Passes NATIVE_CLOSE_BUTTON to A, the same call that setupVideoControl makes.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.a_2

internal suspend fun HyprMXBaseViewController.useCustomClose() {
    A(a_2.NATIVE_CLOSE_BUTTON)
}

/*
 * Logs a native close-button tap and tracks it as an analytics event on the web traffic
 * controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.utility.HyprMXLog

suspend fun HyprMXWebTrafficViewController.didTapClose() {
    HyprMXLog.d("didTapClose")
    trackEvent(AnalyticsEvent.NATIVE_CLOSE_BUTTON)
}

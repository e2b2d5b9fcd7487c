/*
 * Sets the event-tracked flag, then reports a WEBVIEW_CRASHED analytics event for the base view
 * controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.AnalyticsEventType

private suspend fun HyprMXBaseViewController.webViewCrashedEventJob() {
    eventTracked = true
    reportAnalytics(AnalyticsEventType.WEBVIEW_CRASHED)
}

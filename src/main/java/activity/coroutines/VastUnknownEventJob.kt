/*
 * Sets the event-tracked flag, then reports an UNKNOWN analytics event for the VAST controller.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.analytics.AnalyticsEventType

suspend fun HyprMXVastViewController.vastUnknownEventJob() {
    eventTracked = true
    reportAnalytics(AnalyticsEventType.UNKNOWN)
}

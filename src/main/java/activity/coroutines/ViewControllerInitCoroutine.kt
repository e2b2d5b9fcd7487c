/*
 * Initialises a view controller by tracking analytics with an unknown event source.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.AnalyticsEventSource

internal suspend fun HyprMXBaseViewController.initViewController() {
    trackAnalytics(AnalyticsEventSource.UNKNOWN)
}

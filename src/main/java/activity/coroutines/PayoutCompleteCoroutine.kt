/*
 * Logs the payout, marks the view controller's payout as complete, then sends a payout-complete
 * analytics event through its tracker. The tracker is cast to an event sink, so the flag is
 * already set if that cast fails.
 */
package activity.coroutines

import app.error.AnalyticsEventSink
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.utility.HyprMXLog

internal suspend fun HyprMXBaseViewController.payoutComplete() {
    HyprMXLog.d("payoutComplete")
    isPayoutComplete = true
    (analyticsEventTracker as AnalyticsEventSink).sendEvent(AnalyticsEvent.PAYOUT_COMPLETE)
}

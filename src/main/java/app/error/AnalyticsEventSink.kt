package app.error

import com.hyprmx.android.sdk.analytics.AnalyticsEvent

/**
 * Where a shown offer's analytics events go.
 */
interface AnalyticsEventSink {
    fun sendEvent(event: AnalyticsEvent)
}

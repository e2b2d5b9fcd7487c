/*
 * Sends a shown offer's analytics events to the core script's presentation controller, tagged with
 * distributor, user and ad type; track and trackAdEvent only call sendEvent.
 */
package app.error

import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import js.JsEngine
import org.json.JSONObject

/**
 * The analytics events of one shown offer, sent through the core script.
 */
class AnalyticsEventTracker(
    private val jsEngine: JsEngine,
    val distributorId: String,
    val userId: String,
    val adType: String
) : AnalyticsEventSink {
    override fun sendEvent(event: AnalyticsEvent) {
        // The JSON object is spliced into the script text as an object literal, with the event
        // name lowercased.
        val params = JSONObject().put("distributor_id", distributorId).put("uid", userId)
            .put("ad_type", adType).put("event", event.name.lowercase())
        jsEngine.evaluateScript("HYPRPresentationController.trackAnalyticsEvent($params);")
    }

    fun track(event: AnalyticsEvent) = sendEvent(event)

    fun trackAdEvent(event: AnalyticsEvent) = sendEvent(event)
}

package app.error

import js.JsEngine

/**
 * The analytics events of one shown offer, sent through the core script.
 */
class AnalyticsEventTracker(
    private val jsEngine: JsEngine,
    val distributorId: String,
    val userId: String,
    val adType: String
)

/*
 * Forwards the SDK's events to the core script running in webView and keeps the endpoints set on
 * it. sendVideoControlRequest quotes its data as a JavaScript string literal, and
 * reportInvalidEndpoint sends an error report with priority 4.
 */
package app.error

import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import js.JsEngine
import mraid.data.PlatformData
import network.NetworkController
import org.json.JSONObject

/**
 * The event controller of the core script: the endpoints the service set, and the engine the
 * events run in ([webView]).
 */
class ScriptEvaluator(
    val webView: JsEngine,
    private val distributorId: String,
    private val userId: String,
    private val platformData: PlatformData,
    private val errorReporter: ErrorReporter,
    private val networkController: NetworkController,
    private val threadAssert: ThreadAssert
) : EventController {
    var completionEndpoint: String? = null
    var durationUpdateEndpoint: String? = null
    var sharingEndpoint: String? = null

    override fun sendVideoControlRequest(data: String) {
        // JSONObject.quote escapes quotes and backslashes, so a quote in data cannot end the
        // string early.
        webView.evaluate("HYPREventController.sendVideoControlRequest(${JSONObject.quote(data)})")
    }

    fun reportInvalidEndpoint(endpoint: String) {
        errorReporter.reportError(HyprMXErrorType.HYPRErrorInvalidEndpoint, "Invalid Endpoint: $endpoint", 4)
    }
}

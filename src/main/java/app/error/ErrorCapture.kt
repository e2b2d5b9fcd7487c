@file:JvmName("ErrorCapture")

package app.error

import com.hyprmx.android.sdk.utility.HyprMXLog
import org.json.JSONObject
import java.util.WeakHashMap

private val sentCaptures = WeakHashMap<ClientErrorController, Int>()

/**
 * Posts one error capture to the controller's endpoint, with the platform's query parameters;
 * past the controller's capture limit the error is only logged.
 */
@JvmName("send")
internal suspend fun sendErrorCapture(controller: ClientErrorController, errorType: String, errorMessage: String, errorSeverity: Int) {
    HyprMXLog.e("Error ($errorType, severity $errorSeverity): $errorMessage")
    val sent = synchronized(sentCaptures) {
        (sentCaptures[controller] ?: 0).also { if (it < controller.captureLimit) sentCaptures[controller] = it + 1 }
    }
    if (sent >= controller.captureLimit) {
        HyprMXLog.d("Error capture limit reached; not sent.")
        return
    }
    val body = controller.queryParams.toJson()
        .put("hyprmx_error_type", errorType)
        .put("error_description", errorMessage)
        .put("error_severity", errorSeverity)
    controller.networkController.post(controller.errorEndpoint, body.toString())
}

/*
 * Registers itself with the script engine on construction, so the script's HYPRLogger.log and
 * HYPRLogger.error calls reach HyprMXLog at debug and error level.
 */
package utility

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.utility.HyprMXLog
import js.JsEngine

/**
 * The core script's console (as `HYPRLogger`).
 */
class LogHelper(jsEngine: JsEngine) {
    init {
        jsEngine.addJavascriptInterface(this, "HYPRLogger")
    }

    @RetainMethodSignature
    fun log(message: String) = HyprMXLog.d(message)

    @RetainMethodSignature
    fun error(message: String) = HyprMXLog.e(message)
}

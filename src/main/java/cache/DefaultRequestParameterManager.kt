/*
 * Stores parameters in one JSONObject and registers itself with the JsEngine, so scripts read them
 * by calling getParameters, which returns the JSON text.
 */
package cache

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import js.JsEngine
import org.json.JSONObject

/**
 * Keeps the host's request parameters; scripts read them (as `HYPRRequestParameterManager`).
 */
class DefaultRequestParameterManager(jsEngine: JsEngine) : RequestParameterManager {
    private val parameters = JSONObject()

    init {
        jsEngine.addJavascriptInterface(this, "HYPRRequestParameterManager")
    }

    override fun setParameter(key: String, value: String?) {
        // A null value removes any existing key instead of storing null.
        parameters.put(key, value)
    }

    @RetainMethodSignature
    fun getParameters(): String = parameters.toString()
}

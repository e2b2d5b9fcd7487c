/*
 * Lets scripts make HTTP calls. request launches a coroutine in the given scope, sends it through
 * the NetworkController as a POST or a fetch, then evaluates a call to the named callback
 * function.
 */
package network

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Runs a script's request and calls its callback with the id, the status code and the body.
 */
class DefaultJsNetworkController(
    private val networkController: NetworkController,
    private val jsEngine: JsEngine,
    private val scope: CoroutineScope
) : JsNetworkController {
    init {
        jsEngine.addJavascriptInterface(this, "HYPRNativeNetworkController")
    }

    @RetainMethodSignature
    override fun request(id: String, url: String, body: String?, method: String, callback: String) {
        scope.launch {
            // The method is compared ignoring case. Any other method goes out as a fetch, without
            // the body.
            val result = if (method.equals("POST", true)) {
                networkController.post(url, body ?: "")
            } else {
                networkController.fetch(url) { String(it.readBytes()) }
            }
            // A failure has no status code, so 0 is passed with the error message as the text. A
            // success passes its code even for 4xx or 5xx.
            val (code, text) = when (result) {
                is NetworkResult.Success -> result.code to result.value
                is NetworkResult.Failure -> 0 to result.message
            }
            // quote turns id and text into JS string literals, so quotes or newlines inside them
            // cannot break the evaluated call.
            jsEngine.evaluate("$callback(${JSONObject.quote(id)}, $code, ${JSONObject.quote(text)});")
        }
    }
}

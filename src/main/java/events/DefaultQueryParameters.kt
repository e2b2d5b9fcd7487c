/*
 * Exposes the inherited query parameters to the JavaScript engine under the name HYPRQueryParams,
 * so script code can call getQueryParams and receive them as a string. Registration happens in
 * init, so the interface exists as soon as an instance is built.
 */
package events

import android.content.Context
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import mraid.data.JsonSource
import mraid.data.QueryParameters
import powersave.PowerSaveModeListener
import utility.ConnectionInfoProvider

/**
 * The parameters of the core script's own requests (as `HYPRQueryParams`): the platform, the
 * cached offers and the power-save state.
 */
class DefaultQueryParameters(
    private val context: Context,
    jsEngine: JsEngine,
    platformData: JsonSource,
    preloadedVastData: JsonSource,
    preloadedMraidData: JsonSource,
    cacheData: JsonSource,
    powerSaveModeListener: PowerSaveModeListener,
    private val connectionInfo: ConnectionInfoProvider,
    private val scope: CoroutineScope
) : QueryParameters(platformData, preloadedVastData, preloadedMraidData, cacheData, powerSaveModeListener) {
    init {
        jsEngine.addJavascriptInterface(this, "HYPRQueryParams")
    }

    /**
     * runBlocking holds the calling thread until the suspending getParameters finishes, then
     * returns the result's toString form to the script.
     */
    @RetainMethodSignature
    fun getQueryParams(): String = runBlocking { getParameters().toString() }
}

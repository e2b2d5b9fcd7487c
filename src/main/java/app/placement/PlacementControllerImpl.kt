/*
 * Keeps a registry of ad placements and relays ad requests and their outcomes between Kotlin
 * callers and a JavaScript controller. Placement definitions arrive as a JSON array and are merged
 * by name into one shared mutable set. Load and availability requests become script strings
 * evaluated by the engine. The JavaScript side calls back through the methods marked with
 * RetainMethodSignature, and each callback resolves the placement by name and notifies its
 * listener on the main scope.
 */
package app.placement

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.placement.PlacementType
import com.hyprmx.android.sdk.utility.HyprMXLog
import js.JsBridge
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import mraid.data.ContextJson
import mraid.data.JsonSource
import mraid.data.QueryParameters
import org.json.JSONArray
import org.json.JSONObject
import scannerui.NoOpPlacementListener

internal class PlacementControllerImpl(private val jsEngine: JsEngine, private val inventoryProvider: JsonSource) : PlacementRegistry, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val scope = MainScope()
    override val placements = mutableSetOf<PlacementImpl>()

    /**
     * Exposes this object to scripts as HYPRPlacementListener so they can call the callback
     * methods below; the cast throws if the engine is not a JsBridge.
     */
    init {
        (jsEngine as JsBridge).addJavascriptInterface(this, "HYPRPlacementListener")
    }

    /**
     * Every element must be an object whose type matches a PlacementType name, ignoring case; one
     * bad type throws and aborts the load before the set changes.
     */
    override suspend fun loadPlacement(placementsJsonString: String, bridge: PlacementImpl.PlacementBridge) {
        val jsonArray = JSONArray(placementsJsonString)
        val newPlacements = (0 until jsonArray.length()).map { index ->
            JSONObject(jsonArray.get(index).toString()).run {
                optLong("id")
                PlacementImpl(
                    bridge,
                    optString("type")
                        .let { typeName ->
                            PlacementType.values().firstOrNull { it.name.equals(typeName, ignoreCase = true) }
                                ?: throw IllegalArgumentException("Invalid PlacementImpl Type.")
                        },
                    optString("name")
                )
            }
        }
        // Known names are updated in place, so PlacementImpl references already handed out stay
        // current.
        newPlacements.toSet().forEach { new ->
            placements.find { it.name == new.name }.let { placement ->
                if (placement != null) {
                    placement.type = new.type
                    placement.bridge = bridge
                } else {
                    placements.add(new)
                }
            }
        }
    }

    /**
     * Never fails: an unknown name yields an INVALID placement with a no-op listener, stored so
     * later lookups return the same object and a later loadPlacement can upgrade it.
     */
    override fun getPlacement(placementName: String): PlacementImpl {
        return placements.find { it.name == placementName } ?: run {
            PlacementImpl(NoOpPlacementListener(), PlacementType.INVALID, placementName)
                .also { placements.add(it) }
        }
    }

    /**
     * Returns at once because evaluation runs in a coroutine; JSONObject.quote keeps the name a
     * valid script string literal.
     */
    override fun loadAd(placementName: String) {
        launch {
            // Query parameters for the inventory check sent along with the load request
            val params = QueryParameters(
                inventoryProvider,
                ContextJson("inventoryCheck"))
            jsEngine.evaluate(
                "HYPRPlacementController.loadAd(${JSONObject.quote(placementName)}, ${params.getParameters()})"
            )
        }
    }

    /**
     * Blocks on the engine, and the cast throws if the script result is not a Boolean.
     */
    override fun isAdAvailable(placementName: String): Boolean {
        return jsEngine.evaluateSync(
            "HYPRPlacementController.isAdAvailable(${JSONObject.quote(placementName)})"
        ) as Boolean
    }

    @RetainMethodSignature
    override fun onAdCleared(placementName: String) {
        launch {
            HyprMXLog.d("onAdCleared - $placementName")
            // Only makes sure the placement exists; no listener is told.
            getPlacement(placementName)
        }
    }

    @RetainMethodSignature
    override fun onAdExpired(placementName: String) {
        launch {
            HyprMXLog.d("onAdExpired - $placementName")
            getPlacement(placementName).let { placement ->
                placement.listener?.onAdExpired(placement)
            }

        }
    }

    @RetainMethodSignature
    override fun onLoadAdFailure(placementName: String, error: String) {
        launch {
            HyprMXLog.d("onLoadAdFailure - $error")
            getPlacement(placementName).let { placement ->
                placement.listener?.onAdNotAvailable(placement)
            }

        }
    }

    /**
     * An unavailable result reaches listeners as onAdNotAvailable, the same as a load failure.
     */
    @RetainMethodSignature
    override fun onLoadAdSuccess(placementName: String, available: Boolean) {
        launch {
            getPlacement(placementName).run {
                if (available) {
                    listener?.onAdAvailable(this)
                } else {
                    listener?.onAdNotAvailable(this)
                }
            }
        }
    }
}

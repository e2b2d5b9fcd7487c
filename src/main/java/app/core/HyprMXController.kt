/*
 * Ties one initialized SDK to the core interfaces. It exposes the module's context, thread checks,
 * network and scope, forwards placement queries and loads to the placement registry, and hands ad
 * display to a presentation controller built from the module at construction. Its state starts at
 * INITIALIZING, and setting INITIALIZATION_COMPLETE creates the token generator, so tokens exist
 * only after that transition. Bid responses reach the script engine as a quoted call evaluated
 * synchronously.
 */
package app.core

import app.cylalix.FriendlyObstructionController
import app.lifecycle2.LifecycleListener
import app.placement.PlacementImpl
import app.presentation.DefaultPresentationController
import com.google.android.play.core.appupdate.AdStateHolder
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.utility.HyprMXLog
import core.CoreController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.NetworkController
import org.json.JSONObject
import java.util.UUID

/**
 * One initialized SDK: its module, its state, and the bridge its placements call.
 */
internal class HyprMXController(
    val applicationModule: ApplicationModule
) : CoreController, CoreController.Container, PlacementImpl.PlacementBridge,
    CoroutineScope by applicationModule.scope {

    /**
     * Starts as INITIALIZING; only setState changes it.
     */
    private var state = HyprMXState.INITIALIZING
    var friendlyObstructionController: FriendlyObstructionController? = null
        private set
    var sessionTokenGenerator: SessionTokenGenerator? = null
        private set

    fun getState(): HyprMXState = state

    /**
     * Every call with INITIALIZATION_COMPLETE builds a fresh generator and replaces any earlier
     * one; other states leave the existing generator in place.
     */
    fun setState(state: HyprMXState) {
        this.state = state
        if (state == HyprMXState.INITIALIZATION_COMPLETE) {
            sessionTokenGenerator = SessionTokenGenerator(applicationModule)
        }
    }

    fun getPlacement(placementName: String): Placement =
        applicationModule.placementController.getPlacement(placementName)

    /**
     * Loads the logging configuration kept from the last run.
     */
    fun loadConfig() {
        HyprMXLog.setup(applicationModule.context)
    }

    override val container: CoreController.Container get() = this
    /**
     * Returns the context's application context rather than the module's applicationContext
     * property, which defaults to the context itself.
     */
    override val appContext get() = applicationModule.context.applicationContext
    override val threadAssert: ThreadAssert get() = applicationModule.threadAssert
    override val networkController: NetworkController get() = applicationModule.networkController
    override val coroutineScope: CoroutineScope get() = applicationModule.scope

    /**
     * Accepts null, which clears the controller.
     */
    override fun setFriendlyObstructionController(controller: FriendlyObstructionController?) {
        friendlyObstructionController = controller
    }

    /**
     * Each store call forwards its endpoint unchanged to the matching handler and returns its
     * result.
     */
    override suspend fun storeCompletionEndpoint(completionEndpoint: String) =
        onCompletionEndpointReceived(completionEndpoint)

    override suspend fun storeDurationUpdateEndpoint(durationUpdateEndpoint: String) =
        onDurationUpdateEndpointReceived(durationUpdateEndpoint)

    override suspend fun storeSharingEndpoint(sharingEndpoint: String) =
        onSharingEndpointReceived(sharingEndpoint)

    override fun isAdAvailable2(placementName: String): Boolean =
        applicationModule.placementController.isAdAvailable(placementName)

    override fun loadAd2(placementName: String) =
        applicationModule.placementController.loadAd(placementName)

    /** The core script's presentations: it opens the full-screen offers through it. */
    val presentationController = DefaultPresentationController(
        applicationModule,
        applicationModule.userId,
        applicationModule.errorCaptureController,
        applicationModule.context,
        applicationModule.jsEngine,
        applicationModule.placementController,
        applicationModule.platformData,
        applicationModule.powerSaveModeListener as LifecycleListener,
        applicationModule.threadAssert,
        applicationModule.scope,
        AdStateHolder
    )

    override fun showAd2(placementName: String) {
        // Launched in the module's scope, so showAd2 returns at once; the cast throws
        // ClassCastException when the registry gives a Placement that is not a PlacementImpl.
        launch { presentationController.handleStatusUpdate(getPlacement(placementName) as PlacementImpl) }
    }

    /**
     * Both strings become JSON string literals through JSONObject.quote; only a result equal to
     * true gives true, so null or any other value counts as false.
     */
    override fun onPlacementCheck(placementName: String, bidResponse: String): Boolean =
        applicationModule.jsEngine.evaluateSync(
            "HYPRPlacementController.loadAdWithBidResponse(${JSONObject.quote(placementName)}, ${JSONObject.quote(bidResponse)})"
        ) == true
}

/**
 * Session tokens for the host's ad requests: the ids of this SDK's user and a fresh nonce.
 */
internal class SessionTokenGenerator(private val applicationModule: ApplicationModule) {
    /**
     * Each call draws a new random UUID as the nonce, so two tokens for the same distributor and
     * user still differ, e.g. {"distributor_id":…,"uid":…,"nonce":…}.
     */
    fun generateToken(): String = JSONObject()
        .put("distributor_id", applicationModule.distributorId)
        .put("uid", applicationModule.userId)
        .put("nonce", UUID.randomUUID().toString())
        .toString()
}

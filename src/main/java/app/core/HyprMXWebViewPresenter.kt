/*
 * Carries one SDK initialization from start to end. run() builds the module and controller, gives
 * the controller to the delegate, runs the cache checks, evaluates the core script and lets the
 * initialization controller choose the outcome. completed() and failed() set the controller's
 * state and tell the delegate's listener, so a run that returns ends in one of them.
 */
package app.core

import android.content.Context
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import initialization.CoreJsResult
import initialization.InitializationEvent
import initialization.javascriptUpgradeFailed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs one initialization: builds the SDK's module and controller, checks the cache, loads the
 * core script (kept from an earlier run, else from the ad service), lets it initialize, and
 * tells the delegate's listener how it ended.
 */
internal class HyprMXWebViewPresenter(
    val delegate: HyprMXDelegate,
    private val context: Context,
    private val distributorId: String,
    private val userId: String,
    private val consentStatus: ConsentStatus
) {
    suspend fun run() {
        val module = DefaultApplicationModule(context.applicationContext, distributorId, userId, consentStatus = consentStatus)
        module.presenter = this
        val controller = HyprMXController(module)
        delegate.controller = controller
        InitCache(controller).run()

        // A stored script is used first, and core.js is fetched only when none is stored; any
        // result other than CoreJsUpdated counts as no script.
        val coreJs = module.storageHelper.readCoreJs()
            ?: (module.updateController.updateJavascript(HyprMXProperties.baseUrl + "/core.js") as? CoreJsResult.CoreJsUpdated)?.newCoreJS
        if (coreJs == null) {
            failed(controller, "The core script could not be loaded")
            return
        }
        module.jsEngine.evaluate(coreJs)
        var event = module.initializationController.initialize(controller, module.platformData)
        // The script can ask for a newer script only once: after one update and re-initialization,
        // a second JavascriptUpdated reaches the else branch and fails.
        if (event is InitializationEvent.JavascriptUpdated) {
            val update = module.updateController.updateJavascript(event.url)
            if (update is CoreJsResult.CoreJsUpdated) {
                module.jsEngine.evaluate(update.newCoreJS)
                event = module.initializationController.initialize(controller, module.platformData)
            } else {
                // The event stays JavascriptUpdated here, so after the report the run ends in
                // failed().
                module.initializationController.javascriptUpgradeFailed(event.url)
            }
        }
        when (event) {
            is InitializationEvent.PlacementsReceived -> {
                // Placements are loaded before the listener hears of completion.
                module.placementController.loadPlacement(event.placementsJsonString, controller)
                completed(controller)
            }
            is InitializationEvent.Complete -> completed(controller)
            else -> failed(controller, "Initialization failed")
        }
    }

    private fun completed(controller: HyprMXController) {
        controller.setState(HyprMXState.INITIALIZATION_COMPLETE)
        delegate.initializationListener?.initializationComplete()
    }

    private fun failed(controller: HyprMXController, message: String) {
        HyprMXLog.e(message)
        controller.setState(HyprMXState.INITIALIZATION_FAILED)
        // failedRecently stays true for one second, reset by a coroutine on the controller's
        // scope; the listener is told without waiting for it.
        delegate.failedRecently = true
        controller.launch {
            delay(1000)
            delegate.failedRecently = false
        }
        delegate.initializationListener?.initializationFailed()
    }
}

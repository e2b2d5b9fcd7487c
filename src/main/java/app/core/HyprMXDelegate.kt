/*
 * Implements the public HyprMXIf entry point on top of an optional HyprMXController. While
 * controller is null, every query returns a fallback (NOT_INITIALIZED, an INVALID placement, empty
 * collections, a null token) and consent changes are dropped. Initialization checks the platform
 * and arguments, then launches work on a main-thread scope whose parent is job. Each new attempt
 * therefore cancels the previous attempt's coroutines before it builds and runs a
 * HyprMXWebViewPresenter. Mediation and Unity details are only stored in hyprMXMediation.
 */
package app.core

import android.content.Context
import android.os.Build
import androidx.webkit.WebViewCompat
import consent.ConsentController
import app.mediation.HyprMXMediation
import app.placement.PlacementImpl
import app.preload.CacheController
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMXIf
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.placement.Placement
import com.hyprmx.android.sdk.placement.PlacementType
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import on.j0_2
import scannerui.NoOpPlacementListener
import webview.presenter.actions.a_2

internal class HyprMXDelegate(
    private val factory: j0_2 = j0_2(2),
    private val job: Job = Job(),
    private val sytemWebViewAvailability: a_2 = a_2(0),
    private val hyprMXMediation: HyprMXMediation = HyprMXMediation()
) : HyprMXIf {

    /**
     * This is set at the start of initialize, before any check, so even a rejected call updates
     * it.
     */
    var debugMode = false
    /**
     * Every coroutine launched here is a child of job, which lets initialize cancel earlier
     * attempts with cancelChildren.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Nothing in this class assigns it, and every method below falls back to a default while it is
     * null.
     */
    var controller: HyprMXController? = null
    /**
     * This is assigned inside the launched init coroutine, so it holds the listener of the last
     * attempt that got that far.
     */
    internal var initializationListener: HyprMXIf.HyprMXInitializationListener? = null
    internal var failedRecently: Boolean =
        false // make sure we brief wait between failed init attempts
    /**
     * Returns an empty map when there is no controller, rather than suspending on or querying a
     * cache.
     */
    suspend fun getAdCacheState(): Map<String, Boolean> {
        return controller?.let { (it.applicationModule.cacheController as CacheController).getAdCacheState() }
            ?: mapOf()
    }

    override fun getInitializationState(): HyprMXState {
        return controller?.getState() ?: HyprMXState.NOT_INITIALIZED
    }

    /**
     * Never returns null. For example, getPlacement("rewarded") before setup yields a
     * PlacementImpl of type INVALID with a no-op listener.
     */
    override fun getPlacement(placementName: String): Placement {
        return controller?.getPlacement(placementName) ?: PlacementImpl(
            NoOpPlacementListener(),
            PlacementType.INVALID,
            placementName
        )
    }

    override fun getPlacements(): Set<Placement> {
        return controller?.let { it.applicationModule.placementController.placements }
            ?: emptySet()
    }

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        initializationListener: HyprMXIf.HyprMXInitializationListener?
    ) {
        // Overload chain: unknown consent is filled in here, and debugMode=false is added by the
        // next overload.
        initialize(context, distributorId, userId, ConsentStatus.CONSENT_STATUS_UNKNOWN, initializationListener)
    }

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        consentStatus: ConsentStatus,
        initializationListener: HyprMXIf.HyprMXInitializationListener?
    ) {
        initialize(context, distributorId, userId, consentStatus, false, initializationListener)
    }

    override fun initialize(
        context: Context,
        distributorId: String?,
        userId: String?,
        consentStatus: ConsentStatus,
        debugMode: Boolean,
        initializationListener: HyprMXIf.HyprMXInitializationListener?
    ) {
        this.debugMode = debugMode
        // Checks run in order. An OS below Lollipop or a missing WebView reports failure through
        // the listener and returns, while a null userId or distributorId throws. If both ids are
        // null, the userId message wins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            HyprMXLog.e("HyprMX requires Android OS version 5.0 or newer. SDK disabled.")
            initializationListener?.initializationFailed()
            return
        } else if (WebViewCompat.getCurrentWebViewPackage(context) == null) {
            HyprMXLog.e("HyprMX requires a system webview be enabled.  Please enable your system webview.")
            initializationListener?.initializationFailed()
            return
        } else if (userId == null) {
            throw IllegalStateException("userId must be non-null.")
        } else if (distributorId == null) {
            throw java.lang.IllegalStateException("distributorId must be non-null.")
        }

        // After a one-second delay, this notifies the previously stored listener, not the one
        // passed to this call.
        if (failedRecently) {
            scope.launch {
                delay(1000)
                HyprMXLog.i("HyprMX Initialization Failed recently, please wait before trying again.")
                this@HyprMXDelegate.initializationListener?.initializationFailed()
            }
        } else {
            // This cancels any in-flight attempt so that two presenters do not run at once.
            job.cancelChildren()
            scope.launch {
                HyprMXLog.setup(context)
                this@HyprMXDelegate.initializationListener = initializationListener
                // This reloads config only when a controller from an earlier setup already exists.
                controller?.loadConfig()
                withContext(Dispatchers.Main) {
                    HyprMXWebViewPresenter(
                        this@HyprMXDelegate,
                        context,
                        distributorId,
                        userId,
                        consentStatus
                    ).run()
                }
            }
        }
    }

    override fun sessionToken(): String? {
        // Returns null with a log when a controller exists but is not complete. With no
        // controller, the safe calls below also produce null.
        if (controller != null && controller?.getState() != HyprMXState.INITIALIZATION_COMPLETE) {
            HyprMXLog.w("HyprMX is not initialized.  Please call HyprMX.initialize and wait for HyprMXInitializationListener.setInitializationComplete to proceed")
            HyprMXLog.e("HyprMX needs to be initialized before retrieving session token")
            return null
        }
        // Any exception from token generation is logged and turned into null instead of reaching
        // the caller.
        return try {
            controller?.sessionTokenGenerator?.generateToken()
        } catch (e: Exception) {
            HyprMXLog.e("There was an error generating the session token")
            null
        }
    }

    override fun setConsentStatus(consentStatus: ConsentStatus) {
        // This is silently ignored when no controller exists.
        controller?.applicationModule?.let {
            (it.consentController as ConsentController)
                .setConsentStatus(consentStatus)
        }
    }

    override fun setMediationProvider(
        mediationProvider: String?,
        mediationProviderVersion: String?,
        mediationAdapterVersion: String?
    ) {
        // Each call overwrites all three values, and a null argument stores null.
        hyprMXMediation.mediationProvider = mediationProvider
        hyprMXMediation.mediationProviderVersion = mediationProviderVersion
        hyprMXMediation.mediationAdapterVersion = mediationAdapterVersion
    }

    override fun setUnityVersion(unityVersionNumber: String?) {
        hyprMXMediation.unityVersion = unityVersionNumber
    }
}

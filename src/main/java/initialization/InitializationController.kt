package initialization

import android.content.Context
import core.CoreController
import app.error.ErrorReporter
import app.cylalix.FriendlyObstructionController
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXErrorType as ErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.HyprMXProperties
import js.JsEngine
import js.JsListener
import mraid.data.JsonSource
import mraid.data.PlatformData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 *  Maintains the lifecycle of a single initialization request.
 */
internal class InitializationController(
    internal val jsEngine: JsEngine,
    private val platformData: PlatformData,
    private val errorCaptureController: ErrorReporter,
    private val context: Context,
    scope: CoroutineScope,
    private val threadAssert: ThreadAssert
) : InitializationListener, JsListener, CoroutineScope {
    /**
     * A named child of the given scope, so cancelling that scope also cancels every coroutine
     * launched here. CoroutineScope() adds a Job if the context has none.
     */
    override val coroutineContext =
        CoroutineScope(scope.coroutineContext + CoroutineName("InitializationController")).coroutineContext

    /**
     * Set only by initialize. getDelegator and the endpoint setters throw
     * UninitializedPropertyAccessException if Javascript calls them before that.
     */
    private lateinit var initializationDelegator: InitializationDelegator

    /**
     * The continuation resumed when initialization completes.
     */
    private var initCompletion: Continuation<InitializationEvent>? = null

    init {
        // Exposes this object to Javascript as HYPRInitListener. The methods marked
        // RetainMethodSignature are the entry points it calls.
        jsEngine.addJavascriptInterface(this, "HYPRInitListener")
    }

    /**
     *  Starts the initialization process.
     *
     *  @return The result of the initialization process.
     */
    suspend fun initialize(
        delegator: InitializationDelegator,
        payloadData: JsonSource
    ): InitializationEvent =
        suspendCoroutine { continuation ->
            this.initializationDelegator = delegator
            initCompletion = continuation

            // Builds the host argument for the script. A URL with host h and port 8080 gives
            // "h:8080". Without an explicit port, URL.port is -1 and only h is passed. An invalid
            // base URL throws out of initialize.
            val baseURL = URL(HyprMXProperties.baseUrl)
            val baseUrlHost =
                if (baseURL.port != -1) {
                    baseURL.host + ":" + baseURL.port
                } else {
                    baseURL.host
                }
            // Added before the script runs so engine errors reach reportError. postEvent removes
            // it once a result is delivered.
            jsEngine.addListener(this)
            launch {
                val requestBody = payloadData.toJson()
                val js = "\n" +
                    "          const HYPRInitializationController = new InitializationController(\"$baseUrlHost\");\n" +
                    "          HYPRInitializationController.initialize($requestBody);\n" +
                    "          "
                // Launched because the suspendCoroutine block cannot suspend. initialize stays
                // suspended until a callback posts an event.
                jsEngine.evaluate(js)
            }
        }

    /**
     *  This function is called by Javascript when the initialization was successful and the
     *  SDK is ready to request ads.
     */
    @RetainMethodSignature
    fun initializationSuccessWithPlacements(placementsJsonString: String, placementsVersion: Int) {
        // Stored before resuming so the code waiting on initialize already sees the new version.
        platformData.placementsVersion = placementsVersion
        postEvent(InitializationEvent.PlacementsReceived(placementsJsonString))
    }

    fun getDelegator(): InitializationDelegator = initializationDelegator

    override fun reportError(error: String) {
        postEvent(InitializationEvent.ErrorReceived(error))
    }

    private fun postEvent(result: InitializationEvent) {
        // Only the first event resumes initialize. The continuation is cleared before resuming, so
        // a later event is reported and dropped rather than resuming twice, which would throw
        // IllegalStateException.
        val continuation = initCompletion
        if (continuation == null) {
            // Initialization already finished; report and ignore the late event.
            errorCaptureController.reportError(
                ErrorType.HYPRErrorTypeSDKInternalError,
                "Initialization received complete already. Ignoring ${result::class.java.simpleName}",
                4
            )
            return
        }
        initCompletion = null
        continuation.resume(result)
        jsEngine.removeListener(this)
    }

    /**
     *  This function is called by Javascript when the initialization fails and the SDK is not
     *  ready to request ads.
     */
    @RetainMethodSignature
    fun initializationFailed(error: String) {
        // Any message containing "406" ends initialization as Complete, without placements,
        // instead of as an error.
        if (error.contains("406")) {
            postEvent(InitializationEvent.Complete)
        } else {
            postEvent(InitializationEvent.ErrorReceived(error))
        }
    }

    /**
     * Initializes support for the Open Measurement SDK.
     *
     * @param cylaLixUrl URL to fetch the CYLALIX script.
     * @param omPartnerName Partner name to include in measurement data.
     * @param omApiVersion API version for the CYLALIX.
     */
    @RetainMethodSignature
    fun initializeCYLALIX(cylaLixUrl: String, omPartnerName: String, omApiVersion: String) {
        launch {
            // Throws ClassCastException unless the delegator passed to initialize is a
            // CoreController.
            val coreDelegator = getDelegator() as CoreController
            coreDelegator.container.threadAssert.runningOnMainThread()

            val appContext = coreDelegator.container.appContext
            val networkController = coreDelegator.container.networkController
            val mainThreadAssert = coreDelegator.container.threadAssert
            val parentScope = coreDelegator.container.coroutineScope
            val parentDispatcher = Dispatchers.IO
            /**
             *  on the happy path, the container will return a non-null friendly obstruction
             *  controller but if we fail to initialize our CYLALIX wrapper, we're going to use null
             */
            val cylalixController: FriendlyObstructionController? = run {
                // If activation fails, null is stored as the controller. A partner failure also
                // stores null but leaves the whole launch, so the final set call is skipped.
                mainThreadAssert.runningOnMainThread()
                // activate CYLALIX
                val cylalixActivated = try {
                    com.iab.omid.library.jungroup.a_2.a(appContext)
                    true
                } catch (e: IllegalArgumentException) {
                    HyprMXLog.e("Open Measurement SDK failed to activate with exception: ${e.localizedMessage}")
                    false
                }
                if (!cylalixActivated) {
                    HyprMXLog.e("Open Measurement SDK failed to activate")
                    return@run null
                }
                val cylalixPartner = try {
                    com.iab.omid.library.jungroup.d.c_2.a(omPartnerName, "Name is null or empty")
                    com.iab.omid.library.jungroup.d.c_2.a(omApiVersion, "Version is null or empty")
                    com.iab.omid.library.jungroup.adsession.j_2(omPartnerName, omApiVersion)
                } catch (e: IllegalArgumentException) {
                    HyprMXLog.e("Error creating Open Measurement Partner with error: ${e.localizedMessage}")
                    coreDelegator.container.setFriendlyObstructionController(null)
                    return@launch
                }
                FriendlyObstructionController(
                    cylalixPartner,
                    networkController,
                    mainThreadAssert,
                    cylaLixUrl,
                    appContext,
                    parentScope,
                    parentDispatcher
                ).apply {
                    // The script fetch runs on its own. The controller is stored without waiting
                    // for it.
                    launch { fetchCylalixScript() }
                }
            }
            coreDelegator.container.setFriendlyObstructionController(cylalixController)
        }
    }

    /**
     * Sets the completion endpoint.
     *
     * @param completionEndpoint The full, complete completion endpoint to call.
     */
    @RetainMethodSignature
    fun setCompletionEndpoint(completionEndpoint: String) {
        // Launched so the Javascript callback returns at once and the endpoint is stored later.
        launch {
            (getDelegator() as CoreController).apply {
                launch { storeCompletionEndpoint(completionEndpoint) }
            }
        }
    }

    /**
     * Sets the duration update endpoint.
     *
     * @param durationUpdateEndpoint The full, complete duration update endpoint to call.
     */
    @RetainMethodSignature
    fun setDurationUpdateEndpoint(durationUpdateEndpoint: String) {
        launch {
            (getDelegator() as CoreController).apply {
                launch { storeDurationUpdateEndpoint(durationUpdateEndpoint) }
            }
        }
    }

    @RetainMethodSignature
    fun setEnableAllLogs(enableAllLogs: Boolean) {
        launch {
            HyprMXLog.setAllLoggingEnabled(context, enableAllLogs)
        }
    }

    /**
     * Sets the sharing endpoint.
     *
     * @param sharingEndpoint The full, complete sharing endpoint to call.
     */
    @RetainMethodSignature
    fun setSharingEndpoint(sharingEndpoint: String) {
        launch {
            (getDelegator() as CoreController).apply {
                launch { storeSharingEndpoint(sharingEndpoint) }
            }
        }
    }

    @RetainMethodSignature
    fun updateJavascript(url: String, currentVersion: Int, requestedVersion: Int) {
        HyprMXLog.d("updateJavascript to version $currentVersion")
        // Resolves initialize with the requested version. currentVersion is only logged.
        postEvent(InitializationEvent.JavascriptUpdated(url, requestedVersion))
    }
}

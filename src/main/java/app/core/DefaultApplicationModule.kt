/*
 * Builds the object graph the controller runs on. Constructor defaults create each shared service,
 * and later defaults take earlier ones as arguments, so the parameter order is also the build
 * order. One coroutine scope, one JS engine, one network controller and one error capture
 * controller are handed to many services, so those services share a dispatcher, cancellation and
 * error reporting. After construction, the factory methods build per-ad objects and presentation
 * view models from the services passed to them plus this module's scope.
 */
package app.core

import android.content.Context
import android.os.Build
import android.os.PowerManager
import ads.Ad
import ads.UiComponents
import app.ads.result.ShowResult
import attachments.AttachmentManager
import bidding.BiddingController
import bus.DefaultEventBus
import bus.EventBus
import app.preload.CacheController
import cache.DefaultRequestParameterManager
import app.preload.MraidController
import app.preload.PreloadController
import cache.RequestParameterManager
import com.facebook.appevents.e_2
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.assetpacks.w2_2
import com.hyprmx.android.sdk.api.data.o_2
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.powersavemode.DefaultPowerSaveModeListener
import com.hyprmx.android.sdk.utility.k0_2
import com.hyprmx.android.sdk.utility.HyprMXProperties
import consent.ConsentController
import consent.DefaultConsentController
import mraid.data.PlatformData
import mraid.data.PreloadedAdsJson
import mraid.data.CacheJson
import mraid.data.JsonSource
import app.dialog.ErrorDialogDelegate
import app.error.AnalyticsEventTracker
import app.error.ClientErrorController
import events.DefaultQueryParameters
import app.error.EventController
import mraid.data.QueryParameters
import app.error.ScriptEvaluator
import helpers.createEventTracker
import initialization.DefaultUpdateController
import initialization.InitializationController
import initialization.UpdateController
import js.JsBridge
import js.JsEngine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import network.ConnectionInfo
import network.ConnectionInfoLegacy
import network.DefaultJsNetworkController
import network.DefaultNetworkController
import network.JsNetworkController
import network.NetworkController
import app.placement.PlacementControllerImpl
import app.placement.PlacementRegistry
import powersave.PowerSaveModeListener
import preferences.DefaultPreferenceController
import app.storage2.LocalStorageBridge
import preferences.PreferenceController
import app.presentation.PresentationBridge
import app.presentation.PresentationStatusHolder
import app.presentation.ViewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow as m_2
import utility.ConnectionInfoProvider
import app.media2.ImageCacheManager2
import utility.DefaultStorePictureManager
import app.media2.HyprMXNativeTimer
import app.media2.ImageCacheManager
import utility.LogHelper
import app.tracking.VideoPlaybackController

/**
 * Any default can be replaced by passing an argument. Kotlin evaluates defaults left to right, so
 * replacing an early one such as jsEngine or platformData also changes what every later default
 * receives. The default scope runs on the main dispatcher with a SupervisorJob, so a failing child
 * coroutine does not cancel its siblings. connectionInfo feeds both platformData and
 * parameterController, and preloadedMraidData feeds both placementController's own QueryParameters
 * and parameterController; preloadedVastData is passed to DefaultQueryParameters twice. Parameters
 * without val, such as connectionInfo or presenter, are not properties; presenter only seeds the
 * mutable property below.
 */
internal class DefaultApplicationModule(
    override val context: Context,
    override val distributorId: String,
    override val userId: String,
    override val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineName("HyprMXController")),
    override val threadAssert: ThreadAssert = DefaultThreadAssert(),
    override val networkController: NetworkController = DefaultNetworkController(context),
    connectionInfo: ConnectionInfoProvider = ConnectionInfoProvider(context, 0),
    override val platformData: PlatformData = PlatformData(
        context,
        distributorId,
        userId,
        connectionInfo = connectionInfo
    ),
    override val jsEngine: JsEngine = JsBridge(
        Dispatchers.Default
    ),
    // The default error controller is registered with the thread assert
    override val errorCaptureController: ClientErrorController = ClientErrorController(
        HyprMXProperties.baseUrl + "/client_error_captures",
        3,
        platformData,
        jsEngine,
        networkController,
        threadAssert,
        scope,
        3
    ).also { threadAssert.setClientErrorController(it) },
    override val powerSaveModeListener: PowerSaveModeListener = DefaultPowerSaveModeListener(
        context,
        context.getSystemService(Context.POWER_SERVICE) as PowerManager,
        scope
    ),
    override val cacheController: CacheController = CacheController(
        errorCaptureController,
        context,
        networkController,
        scope = scope,
        assert = threadAssert
    ),
    override val preloadedVastData: JsonSource = CacheJson(cacheController),
    override val initializationController: InitializationController = InitializationController(
        jsEngine,
        platformData,
        errorCaptureController,
        context,
        scope,
        threadAssert
    ),
    override val mraidController: MraidController = MraidController(
        context,
        clientErrorController = errorCaptureController,
        scope = scope
    ),
    override val preferenceController: PreferenceController = DefaultPreferenceController(context, jsEngine, scope, threadAssert),
    override val consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN,
    override val consentController: ConsentController = DefaultConsentController(jsEngine, consentStatus, scope),
    override val storageHelper: StorageHelper = DefaultStorageHelper(context),
    localStorageController: LocalStorageBridge = LocalStorageBridge(context, jsEngine),
    preloadedMraidData: PreloadedAdsJson = PreloadedAdsJson(mraidController),
    override val eventController: EventController = ScriptEvaluator(
        jsEngine,
        distributorId,
        userId,
        platformData,
        errorCaptureController,
        networkController,
        threadAssert
    ),
    override val placementController: PlacementRegistry = PlacementControllerImpl(
        jsEngine,
        QueryParameters(platformData, preloadedVastData, preloadedMraidData)
    ),
    parameterController: QueryParameters = DefaultQueryParameters(
        context,
        jsEngine,
        platformData,
        preloadedVastData,
        preloadedMraidData,
        preloadedVastData,
        powerSaveModeListener,
        connectionInfo,
        scope
    ),
    override val imageCacheManager: ImageCacheManager = ImageCacheManager2(context, networkController),
    override val preloadController: PreloadController = PreloadController(
        jsEngine,
        errorCaptureController,
        cacheController,
        mraidController,
        imageCacheManager,
        context,
        coroutineScope = scope
    ),
    override val updateController: UpdateController = DefaultUpdateController(networkController, storageHelper, errorCaptureController),
    presenter: HyprMXWebViewPresenter? = null,
    override val storePictureManager: k0_2 = DefaultStorePictureManager(context),
    override val consoleLog: LogHelper = LogHelper(jsEngine),
    timerController: HyprMXNativeTimer = HyprMXNativeTimer(jsEngine, scope),
    jsNetworkController: JsNetworkController = DefaultJsNetworkController(networkController, jsEngine, scope),
    val biddingController: BiddingController = e_2(jsEngine),
    override val requestParameterManager: RequestParameterManager = DefaultRequestParameterManager(jsEngine),
    override val eventBus: EventBus<*> = DefaultEventBus(jsEngine, scope),
    override val presenterFactory: ViewModelFactory = ViewModelFactory(eventBus, jsEngine, scope)
) : ApplicationModule {

    // Builds a new object on each call from the caller's bridge, caches, platform data, UI
    // components and required information. This module's scope is added as the last argument, and
    // the bridge and UI components may be null.
    override fun createAdPresenter(
        presentationBridge: PresentationBridge?,
        imageCacheManager: ImageCacheManager,
        platformData: PlatformData,
        preloadedVastData: JsonSource,
        uiComponents: UiComponents?,
        requiredInformation: List<o_2>
    ): f_2 {
        // Nothing is cached, so two calls with the same arguments return two separate instances.
        return f_2(
            presentationBridge,
            imageCacheManager,
            platformData,
            preloadedVastData,
            uiComponents,
            requiredInformation,
            scope
        )
    }

    // Returns a new object per call built from the bridge and UI components, either of which may
    // be null, plus this module's scope.
    override fun createAdAssets(
        presentationBridge: PresentationBridge?,
        uiComponents: UiComponents?
    ): w2_2 {
        return w2_2(presentationBridge, uiComponents, scope)
    }

    // Starts from the constructor's presenter argument, which defaults to null, and can be
    // reassigned later by any holder of the module.
    override var presenter: HyprMXWebViewPresenter? = presenter

    // Assembles a presentation view model for one ad and returns it wrapped in an
    // ErrorDialogDelegate. Most services come from the applicationModule argument rather than from
    // this instance; only the JS engine and user ID used for the event tracker come from this
    // module.
    override fun createPresenter(
        applicationModule: ApplicationModule,
        ad: Ad,
        presentationBridge: PresentationBridge?,
        adPayload: String?,
        placementName: String,
        catalogFrameParams: String,
        showResults: m_2<ShowResult>?,
        adResult: AnalyticsEventTracker?,
        statusHolder: PresentationStatusHolder?
    ): ErrorDialogDelegate {
        // A fresh tracker is made on each call for the ad's type. It combines this module's
        // jsEngine and userId with the passed module's distributorId.
        val analyticsEventTracker = createEventTracker(
            jsEngine,
            applicationModule.distributorId,
            userId,
            ad.type
        )
        // This controller, together with the passed module's scope, goes into the
        // AttachmentManager below.
        val eventController = applicationModule.eventController
        // The view model gets its own fresh ErrorDialogDelegate, separate from the one returned
        // below. The connection info type is chosen by API level: a device on API 23, below N,
        // gets ConnectionInfoLegacy, and API 24 or later gets ConnectionInfo.
        val presentationViewModel = PresentationViewModel(
            applicationModule,
            ad,
            presentationBridge,
            adPayload,
            placementName,
            catalogFrameParams,
            AttachmentManager(eventController, applicationModule.scope),
            showResults,
            analyticsEventTracker,
            ErrorDialogDelegate(),
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ConnectionInfoLegacy(
                applicationModule.context
            ) else ConnectionInfo(
                applicationModule.context
            ),
            VideoPlaybackController(),
            statusHolder
        )

        // Callers get a second delegate built around the view model, not the inner delegate that
        // was handed to the view model.
        return ErrorDialogDelegate(presentationViewModel)
    }

}

/*
 * Declares everything a single SDK initialization provides: the context and ids, controllers for
 * network, script engine, consent, caching, preloading, placements and events, and three factory
 * methods for the objects an ad display needs. The controller in this package reaches all of these
 * only through this interface. An implementation therefore decides whether each property is built
 * once or on each access.
 */
package app.core

import ads.Ad
import ads.UiComponents
import app.ads.result.ShowResult
import app.dialog.ErrorDialogDelegate
import app.error.AnalyticsEventTracker
import app.error.ClientErrorController
import app.error.EventController
import kotlinx.coroutines.flow.MutableSharedFlow as m_2
import app.media2.ImageCacheManager
import app.placement.PlacementRegistry
import app.preload.CacheController
import app.preload.PreloadController
import app.presentation.PresentationBridge
import app.presentation.PresentationStatusHolder
import app.presentation.ViewModelFactory
import bus.EventBus
import app.preload.MraidController
import cache.RequestParameterManager
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.assetpacks.w2_2
import com.hyprmx.android.sdk.api.data.o_2
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.utility.k0_2
import consent.ConsentController
import android.content.Context
import initialization.InitializationController
import initialization.UpdateController
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import mraid.data.PlatformData
import mraid.data.JsonSource
import network.NetworkController
import powersave.PowerSaveModeListener
import preferences.PreferenceController
import utility.LogHelper

/**
 * The parts of one initialized SDK, built once per initialization.
 */
internal interface ApplicationModule {
    val context: Context
    /**
     * Defaults to context itself; an implementation may override it with the application context.
     */
    val applicationContext: Context get() = context
    val distributorId: String
    val userId: String
    /**
     * The controller delegates its CoroutineScope to this scope, so coroutines it launches live as
     * long as this scope does.
     */
    val scope: CoroutineScope
    val threadAssert: ThreadAssert
    val networkController: NetworkController
    val platformData: PlatformData
    val jsEngine: JsEngine
    val errorCaptureController: ClientErrorController
    val powerSaveModeListener: PowerSaveModeListener
    val cacheController: CacheController
    val preloadedVastData: JsonSource
    val initializationController: InitializationController
    val mraidController: MraidController
    val preferenceController: PreferenceController
    val consentStatus: ConsentStatus
    val consentController: ConsentController
    /**
     * Reads and writes the saved core script; DefaultStorageHelper keeps it in the app's files
     * directory.
     */
    val storageHelper: StorageHelper
    val eventController: EventController
    /**
     * The controller sends placement lookups, availability checks and ad loads through this
     * registry.
     */
    val placementController: PlacementRegistry
    val imageCacheManager: ImageCacheManager
    val preloadController: PreloadController
    val updateController: UpdateController
    val storePictureManager: k0_2
    val consoleLog: LogHelper
    val requestParameterManager: RequestParameterManager
    val eventBus: EventBus<*>
    val presenterFactory: ViewModelFactory
    /**
     * The only var here: the current web view presenter, or null when none is set.
     */
    var presenter: HyprMXWebViewPresenter?

    fun createAdPresenter(
        presentationBridge: PresentationBridge?,
        imageCacheManager: ImageCacheManager,
        platformData: PlatformData,
        preloadedVastData: JsonSource,
        uiComponents: UiComponents?,
        requiredInformation: List<o_2>
    ): f_2

    /**
     * Builds the asset object from the same optional bridge and UI components that
     * createAdPresenter takes.
     */
    fun createAdAssets(presentationBridge: PresentationBridge?, uiComponents: UiComponents?): w2_2

    /**
     * Receives a module explicitly as its first argument; the bridge, payload, showResults,
     * adResult and statusHolder may all be null.
     */
    fun createPresenter(
        applicationModule: ApplicationModule,
        ad: Ad,
        presentationBridge: PresentationBridge?,
        adPayload: String?,
        placementName: String,
        catalogFrameParams: String,
        showResults: m_2<ShowResult>?,
        adResult: AnalyticsEventTracker?,
        statusHolder: PresentationStatusHolder?
    ): ErrorDialogDelegate
}

/*
 * Connects a JavaScript ad controller running in the JS engine with the native ad screens. The
 * constructor registers the object under the name HYPRPresentationListener. After that, the JS
 * side calls the annotated methods, and all of them except getPresentationStatus hand their work
 * to a coroutine in this object's scope and return at once. The show methods parse the JSON they
 * receive, put a presenter into one of AdStateHolder's three static slots, and then start the
 * matching activity. The lifecycle methods look up the placement and forward to its listener,
 * while native events go back as evaluated HYPRPresentationController script calls.
 */
package app.presentation

import android.content.Context
import android.content.Intent
import helpers.createEventTracker
import app.ads.result.ShowResult
import app.core.ApplicationModule as AppComponents
import app.error.ErrorReporter
import app.lifecycle2.LifecycleListener
import app.placement.PlacementImpl
import app.placement.PlacementRegistry as PlacementRepository
import com.google.android.play.core.appupdate.AdStateHolder
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.api.data.RequiredInformation
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.core.HyprMXErrors
import com.hyprmx.android.sdk.placement.RewardedPlacementListener
import com.hyprmx.android.sdk.utility.ErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import js.JsEngine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mraid.data.PlatformData
import offer.AdUnit
import offer.AdUnitParser
import offer.UiComponents
import org.json.JSONArray
import org.json.JSONException
import app.media2.CacheResult2

/**
 * Generic boundary between `presentation` controller and JSController in WebView.
 */
internal class DefaultPresentationController(
    val components: AppComponents,
    val userId: String,
    val clientErrorController: ErrorReporter,
    val context: Context,
    val jsEngine: JsEngine,
    val placementRepository: PlacementRepository,
    val platformData: PlatformData,
    powerSaveModeListener: LifecycleListener,
    val assert: ThreadAssert,
    scope: CoroutineScope,
    private val adStateController: PresentationStatusHolder
) : PresentationBridge, PresentationStatusView, PresentationStatusHolder, CoroutineScope {
    /**
     * Inherits the job and dispatcher of the supplied scope, so cancelling that scope also cancels
     * every coroutine launched here; the name only labels them.
     */
    override val coroutineContext: CoroutineContext = scope.coroutineContext + CoroutineName("DefaultPresentationController")

    /**
     * Result channel for the offer currently shown: launchOffer replaces it with a fresh flow on
     * every launch, and the trampoline callbacks emit into whichever flow is current, or do
     * nothing while it is still null.
     */
    var events: MutableSharedFlow<ShowResult>? = null

    init {
        // Exposes this object to scripts under the given name as soon as it is constructed, so JS
        // calls can arrive before any show request.
        jsEngine.addJavascriptInterface(this, "HYPRPresentationListener")
    }

    /**
     * Shared by the four offer show methods; the last argument arrives as omCustomData and is
     * handed on to the presenter as adPayload.
     */
    private fun launchOffer(
        adJSONString: String,
        placementName: String,
        timestamp: Long,
        params: String,
        omCustomData: String
    ) {
        // A Failure result opens no screen and instead reports a dismissal with visible false back
        // to the JS controller.
        when (val parsedAd = AdUnit.parse(adJSONString, allowEmpty = true, clientErrorController)) {
            is CacheResult2.Success -> {
                val intent = Intent(context, HyprMXOfferViewerActivity::class.java)
                // The context need not be an Activity, and Android refuses to start an activity
                // from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The flow is created before createPresenter so that the non-null assertion below
                // holds, and a new flow per launch keeps earlier results out of this presenter's
                // flow.
                events = MutableSharedFlow()
                // The presenter is stored in the static slot before startActivity, so it is
                // already in place when the viewer activity is created.
                AdStateHolder.offerPresentation = components.createPresenter(
                    applicationModule = components,
                    ad = parsedAd.value,
                    presentationBridge = this,
                    adPayload = omCustomData,
                    placementName = placementName,
                    catalogFrameParams = params,
                    showResults = events!!,
                    adResult = createEventTracker(
                        jsEngine,
                        components.distributorId,
                        userId,
                        parsedAd.value.type
                    ),
                    statusHolder = this
                )

                context.startActivity(intent)
            }
            is CacheResult2.Failure -> {
                // launchOffer is not suspending, so the suspending setVisible call needs a
                // coroutine of its own.
                launch { setVisible(false) }
            }
        }
    }

    override suspend fun onShow() {
        jsEngine.evaluateScript("HYPRPresentationController.requiredInfoPresentationCancelled();")
    }

    override suspend fun onHide() {
        jsEngine.evaluateScript("HYPRPresentationController.adRewarded();")
    }

    /**
     * Clears all three presenter slots and reports Dismissed before notifying JS, so no stale
     * presenter is left for the next show; the flag appears in the script as the literal true or
     * false.
     */
    override suspend fun setVisible(visible: Boolean) {
        AdStateHolder.offerPresentation = null
        AdStateHolder.requiredInfoPresentation = null
        AdStateHolder.noAdPresentation = null
        attachListener(AdState.Dismissed)

        jsEngine.evaluateScript("HYPRPresentationController.adDismissed($visible);")
    }

    /* required information completed */
    override suspend fun evaluateScript(params: String) {
        // params is inserted verbatim as the script argument, so it must already be a valid
        // JavaScript expression such as a JSON object.
        val formattedString = "HYPRPresentationController.requiredInfoPresentationCompletedWithParams($params);"
        jsEngine.evaluateScript(formattedString)
    }

    override suspend fun handleStatusUpdate(placement: PlacementImpl) {
        // Passes the placement name to the JS controller as a single-quoted string literal.
        val formattedString = "HYPRPresentationController.showFullscreenAd('${placement.name}');"
        jsEngine.evaluateScript(formattedString)
    }

    /**
     * Set of functions exposed to the JS layer. These are called from JS layer and must be annotated.
     */
    @RetainMethodSignature
    fun adCanceled(placementName: String) {
        launch {
            // The lookup result is cast to PlacementImpl, so any other type throws
            // ClassCastException inside the coroutine.
            val placement = placementRepository.getPlacement(placementName) as PlacementImpl
            // A null listener only skips this callback; the slots are still cleared and Dismissed
            // is still reported.
            placement.listener?.onAdClosed(placement, false)
            AdStateHolder.offerPresentation = null
            AdStateHolder.requiredInfoPresentation = null
            AdStateHolder.noAdPresentation = null
            attachListener(AdState.Dismissed)
        }
    }

    @RetainMethodSignature
    fun adDisplayError(placementName: String, errorMsg: String) {
        launch {
            // One message goes to the debug log and to the error reporter, while the listener
            // receives DISPLAY_ERROR.
            val errorString = "adDisplayError with error: $errorMsg"
            HyprMXLog.d(errorString)
            val placement = placementRepository.getPlacement(placementName) as PlacementImpl
            placement.listener?.onAdDisplayError(
                placement,
                HyprMXErrors.DISPLAY_ERROR
            )
            clientErrorController.reportError(
                ErrorType.HYPRErrorAdDisplay,
                errorString,
                2
            )
        }
    }

    @RetainMethodSignature
    fun adFinished(placementName: String) {
        launch {
            val placement = placementRepository.getPlacement(placementName) as PlacementImpl
            // Passes true here, whereas adCanceled passes false to the same callback.
            placement.listener?.onAdClosed(placement, true)
        }
    }

    @RetainMethodSignature
    fun adRewarded(placementName: String, rewardText: String, rewardValue: Int) {
        launch {
            // Only listeners implementing RewardedPlacementListener get the reward; for any other
            // listener the as? cast yields null and nothing happens.
            val placement = placementRepository.getPlacement(placementName) as PlacementImpl
            (placement.listener as? RewardedPlacementListener)?.onAdRewarded(placement, rewardText, rewardValue)
        }
    }

    @RetainMethodSignature
    fun adStarted(placementName: String) {
        launch {
            val placement = placementRepository.getPlacement(placementName) as PlacementImpl
            placement.listener?.onAdStarted(placement)
        }
    }

    /**
     * Called synchronously from JS, unlike the launched callbacks, and returns whatever
     * adStateController currently holds, including null.
     */
    @RetainMethodSignature
    override fun getPresentationStatus(): String? = adStateController.presentationStatus

    /**
     * Satisfies PresentationStatusHolder by forwarding to the injected holder, so the dismissals
     * reported in setVisible and adCanceled end up there.
     */
    override fun attachListener(adState: AdState) {
        return adStateController.attachListener(adState)
    }

    @RetainMethodSignature
    fun onTrampolineError(error: String) {
        launch {
            // With the default MutableSharedFlow settings (no replay, no buffer), emit waits for
            // every current collector and drops the value when none exists, so a result sent
            // before the presenter collects is lost.
            events?.emit(ShowResult.Failure(error))
        }
    }

    @RetainMethodSignature
    fun onTrampolineReceived(
        trampoline: String,
        completionUrl: String,
        sdkConfig: String,
        impressions: String
    ) {
        launch {
            // The trampoline is parsed by AdUnitParser inside the coroutine, and the other three
            // strings are emitted unchanged.
            events?.emit(
                ShowResult.Success(
                    AdUnitParser.parse(trampoline),
                    completionUrl,
                    sdkConfig,
                    impressions
                )
            )
        }
    }

    @RetainMethodSignature
    fun showMraidOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        timestamp: Long,
        params: String
    ) {
        launch {
            // The UI components string goes to launchOffer in the omCustomData position.
            launchOffer(adJSONString, placementName, timestamp, params, uiComponentsString)
        }
    }

    @RetainMethodSignature
    fun showNoAd(uiComponentsString: String) {
        launch {
            val intent = Intent(context, HyprMXNoOffersActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The presenter is placed in the no-ad slot before the activity starts and is built
            // only from the parsed UI components.
            AdStateHolder.noAdPresentation = components.createAdAssets(
                presentationBridge = this@DefaultPresentationController,
                uiComponents = UiComponents.parse(uiComponentsString)
            )
            context.startActivity(intent)
        }
    }

    @RetainMethodSignature
    fun showRequiredInfo(requiredInfoString: String, uiComponentsString: String) {
        launch {
            val intent = Intent(context, HyprMXRequiredInformationActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Every entry of the JSON array must parse; the first failure is returned as is
            val requiredInformation = run parse@{
                // An empty string fails with code 0 before any JSON parsing.
                if (requiredInfoString.isEmpty()) {
                    return@parse CacheResult2.Failure("No required info to parse.", 0, null)
                }
                try {
                    // Text that is not a JSON array throws JSONException and becomes code 1; "[]"
                    // parses to an empty list and counts as Success.
                    val jsonArray = JSONArray(requiredInfoString)
                    val list = ArrayList<RequiredInformation>()
                    for (index in 0 until jsonArray.length()) {
                        // Each element is turned back into text and parsed on its own; in a
                        // three-element array whose second entry fails, the third entry is never
                        // parsed.
                        when (val item = RequiredInformation.parse(jsonArray.get(index).toString())) {
                            is CacheResult2.Success -> list.add(item.value)
                            is CacheResult2.Failure -> return@parse CacheResult2.Failure(item.message, item.code, item.cause)
                        }
                    }
                    CacheResult2.Success(list)
                } catch (exception: JSONException) {
                    CacheResult2.Failure("Exception parsing required information.", 1, exception)
                }
            }
            // Only a Success installs the required-info presenter and opens the activity.
            if (requiredInformation is CacheResult2.Success) {
                AdStateHolder.requiredInfoPresentation = components.createAdPresenter(
                    presentationBridge = this@DefaultPresentationController,
                    imageCacheManager = components.imageCacheManager,
                    platformData = platformData,
                    preloadedVastData = components.preloadedVastData,
                    uiComponents = UiComponents.parse(uiComponentsString),
                    requiredInformation = requiredInformation.value
                )
                context.startActivity(intent)
            } else if (requiredInformation is CacheResult2.Failure) {
                HyprMXLog.e("Cancelling ad because Required Information is Invalid. ${requiredInformation.message}")
                // On failure nothing opens, and the JS controller receives the same script that
                // onShow sends.
                jsEngine.evaluateScript("HYPRPresentationController.requiredInfoPresentationCancelled();")
            }
        }
    }

    @RetainMethodSignature
    fun showVastOffer(
        adJSONString: String,
        placementName: String,
        timestamp: Long,
        params: String,
        omCustomData: String
    ) {
        launch {
            // Follows the same path as the MRAID, web and webtraffic methods, but passes its own
            // omCustomData where they pass their UI components string.
            launchOffer(adJSONString, placementName, timestamp, params, omCustomData)
        }
    }

    @RetainMethodSignature
    fun showWebOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        timestamp: Long,
        params: String
    ) {
        launch {
            launchOffer(adJSONString, placementName, timestamp, params, uiComponentsString)
        }
    }

    @RetainMethodSignature
    fun showWebtrafficOffer(
        adJSONString: String,
        uiComponentsString: String,
        placementName: String,
        timestamp: Long,
        params: String
    ) {
        launch {
            launchOffer(adJSONString, placementName, timestamp, params, uiComponentsString)
        }
    }
}

package com.hyprmx.android.sdk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import ad.model.AppEvent
import activity.coroutines.JsEventTask
import activity.coroutines.onEventSavePhotoJob
import activity.coroutines.onStop
import ads.MraidAd
import app.core.PresentationViewModel
import app.cylalix.FriendlyObstructionController
import app.error.AnalyticsEventTracker
import app.error.ErrorReporter
import app.lifecycle2.LifecycleListener
import app.presentation.BoundViewModel
import app.presentation.BoundViewModelContract
import app.trampoline.Trampoline
import bus.EventCollector
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.assert_.ThreadAssert
import com.hyprmx.android.sdk.powersavemode.DefaultPowerSaveModeListener
import com.hyprmx.android.sdk.presentation.m_2
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import vb.DialogModel
import webview.presenter.actions.HyprMXWebViewPresenter
import webview.presenter.actions.PresenterWebView
import webview.presenter.actions.ViewUtilsHolder

/**
 * What the full-screen offers' view controllers share: the offer's activity and layout, the ad's
 * web view, closing (the close button and back) and the calls to the core script. A MRAID offer
 * shows its ad's page in that web view; the page's calls to its native bridges run here
 * ([JsEventTask]) and go to the page's view model in the core script.
 */
open class HyprMXBaseViewController internal constructor(
    @JvmField val c: Activity,
    internal val viewModel: PresentationViewModel
) : CoroutineScope, EventCollector<AppEvent> {
    private val scope = viewModel.applicationModule.scope

    /** The controller's jobs end with the offer. */
    override val coroutineContext: CoroutineContext = scope.coroutineContext + Job(scope.coroutineContext[Job])

    @JvmField val i: AnalyticsEventTracker = viewModel.analyticsEventTracker
    val analyticsEventTracker get() = i

    @JvmField val m: ThreadAssert = viewModel.applicationModule.threadAssert
    val clientErrorController: ErrorReporter = viewModel.applicationModule.errorCaptureController

    /** Open measurement of the ad, when a session was started. */
    @JvmField var k: FriendlyObstructionController? =
        viewModel.applicationModule.presenter?.delegate?.controller?.friendlyObstructionController

    private val layout = RelativeLayout(c)

    /** The ad's web view. */
    @JvmField val j: PresenterWebView = PresenterWebView(c)
    val webView get() = j

    /** The dialog the page asked for, while it shows. */
    @JvmField var J: AlertDialog? = null

    @JvmField val A = Dialogs()

    /** The device's power-save mode, which the page hears once it is ready. */
    @JvmField val h = viewModel.applicationModule.powerSaveModeListener as LifecycleListener

    /** The trampoline the page set. */
    @JvmField var O: Trampoline? = null

    val photoSaver get() = viewModel.applicationModule.storePictureManager

    /** The page's view model in the core script: the page's events and the controller's messages go to it. */
    val pageViewModel: BoundViewModelContract by lazy {
        BoundViewModel(viewModel.applicationModule.jsEngine, m_2.BROWSER_VIEW_MODEL,
            "HYPRPresentationController.bindBrowserViewModel(${JSONObject.quote(viewModel.ad.id)});",
            "HYPRPresentationController.destroyBaseViewModel")
    }
    val messageHandler get() = pageViewModel
    val showSpinnerUIWrapper get() = pageViewModel

    /** The offer was completed: closing tells the script so. */
    @JvmField var I = false

    /** The offer's completion was reported to the script (its reward). */
    @JvmField var K = false

    var isPayoutComplete = false
    var eventTracked = false
    private var closed = false

    fun Q(): RelativeLayout = layout

    fun P(): Context = c

    /** Shows the offer's layout: the ad's web view under what the offer adds. */
    open fun onCreate() {
        layout.setBackgroundColor(Color.BLACK)
        layout.addView(j, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        c.setContentView(layout)
        (viewModel.ad as? MraidAd)?.let {
            HyprMXWebViewPresenter(pageViewModel, this, this).attach(j)
            ViewUtilsHolder.loadUrl(j, it.url)
        }
    }

    /** A call of the page's native bridges; a picture the page stores goes to the [photoSaver]. */
    override fun onEvent(event: AppEvent) {
        if (event is AppEvent.StorePictureEvent) launch { onEventSavePhotoJob(event) }
        else launch { JsEventTask(this@HyprMXBaseViewController, event).execute() }
    }

    suspend fun BoundViewModelContract.sendMessage(event: String, data: Map<String, Any?>) = publishEventAsync(event, data)

    suspend fun publishEvent(event: String) = pageViewModel.publishEventAsync(event, null)

    /** The page starts its web traffic; the page's view model in the core script has heard it. */
    fun L(webTraffic: String) = HyprMXLog.d("startWebtraffic($webTraffic)")

    /** The page starts its open measurement session; the page's view model in the core script has heard it. */
    fun J(sessionData: String) = HyprMXLog.d("startOMSession($sessionData)")

    /** The trampoline's address the offer goes through. */
    fun I(url: String) = HyprMXLog.d("Trampoline set: $url")

    /** The offer's screen is no longer visible. */
    fun onActivityStop() {
        launch { onStop() }
    }

    /** Reports the offer's completion to the script once. */
    fun K(completed: Boolean) {
        if (!completed || K) return
        K = true
        scope.launch { viewModel.presentationBridge?.onHide() }
    }

    fun A(reason: AnalyticsEvent) = closeAdWithReason(reason)

    fun closeAdWithReason(reason: AnalyticsEvent) {
        i.track(reason)
        N()
    }

    fun reportAnalytics(event: AnalyticsEvent) = i.sendEvent(event)

    fun trackAnalytics(event: AnalyticsEvent) = i.sendEvent(event)

    /** Closes the offer; the script hears whether it was completed. */
    open fun N() {
        if (!closed) {
            closed = true
            J?.dismiss()
            k?.finish()
            val completed = I
            scope.launch { viewModel.presentationBridge?.setVisible(completed) }
            (h as DefaultPowerSaveModeListener).b(j)
            j.visibility = View.GONE
            cancel()
        }
        c.finish()
    }

    open fun onBackPressed() = A(AnalyticsEvent.NATIVE_CLOSE_BUTTON)

    /** The dialogs the page asks for: each button runs its script in the page. */
    inner class Dialogs {
        fun showDialog(activity: Activity, model: DialogModel) {
            val builder = AlertDialog.Builder(activity).setTitle(model.title).setMessage(model.message).setCancelable(false)
            model.buttons.orEmpty().take(3).forEachIndexed { index, button ->
                val listener = DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    J = null
                    button.script?.let { j.evaluateJavascript(it, null) }
                }
                when (index) {
                    0 -> builder.setPositiveButton(button.name, listener)
                    1 -> builder.setNegativeButton(button.name, listener)
                    else -> builder.setNeutralButton(button.name, listener)
                }
            }
            J = builder.show()
        }
    }
}

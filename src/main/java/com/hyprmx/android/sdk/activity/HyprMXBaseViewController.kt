package com.hyprmx.android.sdk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import ads.MraidAd
import app.core.PresentationViewModel
import app.cylalix.FriendlyObstructionController
import app.error.AnalyticsEventTracker
import app.error.ErrorReporter
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.assert_.ThreadAssert
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import webview.presenter.actions.ViewUtilsHolder

/**
 * What the full-screen offers' view controllers share: the offer's activity and layout, the ad's
 * web view, closing (the close button and back) and the calls to the core script. A MRAID offer
 * shows its ad's page in that web view.
 */
open class HyprMXBaseViewController internal constructor(
    @JvmField val c: Activity,
    internal val viewModel: PresentationViewModel
) : CoroutineScope {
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
    @JvmField val j: WebView = WebView(c)
    val webView get() = j

    @JvmField var J: AlertDialog? = null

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
            j.settings.javaScriptEnabled = true
            ViewUtilsHolder.loadUrl(j, it.url)
        }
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
            j.visibility = View.GONE
            cancel()
        }
        c.finish()
    }

    open fun onBackPressed() = A(AnalyticsEvent.NATIVE_CLOSE_BUTTON)
}

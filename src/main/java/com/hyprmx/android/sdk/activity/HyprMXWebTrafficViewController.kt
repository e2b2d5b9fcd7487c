/*
 * Shows a web-traffic ad's list of page URLs one at a time. onCreate places the footer at the
 * bottom and a 48 dp close button in the top-right corner, and builds the footer presenter from
 * the payload's "footer" object. It then either shows page 0 or reports an empty list. show is the
 * only place that changes page, loads the URL and updates the footer's back and forward buttons.
 * didTapBack, didTapForward and onBackPressed all go through show and check bounds first, so page
 * stays between 0 and pages.size - 1 once set, and stays -1 if there are no pages.
 */
package com.hyprmx.android.sdk.activity

import activity.coroutines.didTapClose
import ads.WebTrafficAd
import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ads.ColorUtils2
import app.core.PresentationViewModel
import com.hyprmx.android.sdk.analytics.AnalyticsEvent
import com.hyprmx.android.sdk.footer.FooterContract
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import footer.FooterPresenter
import footer.FooterUIModel
import footer.FooterView
import kotlinx.coroutines.launch
import org.json.JSONObject
import ui.overlay.CloseButton
import webview.presenter.actions.ViewUtilsHolder

/**
 * A web-traffic offer: the offer's pages, one after another, in the ad's web view with its footer
 * (back and forward). Reaching the last page completes the offer.
 */
class HyprMXWebTrafficViewController internal constructor(
    activity: Activity,
    viewModel: PresentationViewModel
) : HyprMXBaseViewController(activity, viewModel), FooterContract.NavigationPresenter {
    /**
     * An ad that is not a WebTrafficAd, or one with null pages, gives an empty list, which
     * onCreate reports instead of showing anything.
     */
    private val pages = (viewModel.ad as? WebTrafficAd)?.pages.orEmpty()
    private val footerView = FooterView(activity)
    /**
     * Assigned in onCreate before the first show, which calls it.
     */
    private lateinit var footer: FooterContract.Presenter

    /** The page shown. */
    var page = -1
        private set

    override fun onCreate() {
        super.onCreate()
        j.settings.javaScriptEnabled = true
        Q().addView(footerView.layout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
        (j.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, footerView.layout.id)
        val size = ColorUtils2.dpToPx(48, c)
        Q().addView(CloseButton(c, true, 0).apply {
            setOnClickListener {
                launch { didTapClose() }
                N()
            }
        }, RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.ALIGN_PARENT_TOP); addRule(RelativeLayout.ALIGN_PARENT_END) })
        // A null or empty payload falls back to "{}", so the JSONObject constructor gets valid
        // text and optJSONObject("footer") returns null.
        val uiComponents = JSONObject(viewModel.adPayload?.ifEmpty { null } ?: "{}")
        footer = FooterPresenter(null, this, FooterUIModel.fromJson(uiComponents.optJSONObject("footer")), footerView, true,
            viewModel.applicationModule.imageCacheManager)
        if (pages.isEmpty()) {
            clientErrorController.reportError(HyprMXErrorType.HYPRErrorTypeWebTrafficEmptyResponse, "The web-traffic offer ${viewModel.ad.id} has no pages", 3)
            A(AnalyticsEvent.UNKNOWN)
        } else {
            show(0)
        }
    }

    private fun show(index: Int) {
        page = index
        ViewUtilsHolder.loadUrl(j, pages[index])
        // With three pages, index 0 disables back and enables forward, index 1 enables both, and
        // index 2 enables back and disables forward.
        footer.enableBackwardNavigation(index > 0)
        footer.enableForwardNavigation(index < pages.size - 1)
        if (index == pages.size - 1) {
            I = true
            K(true)
        }
    }

    override fun didTapBack() {
        if (page > 0) show(page - 1)
    }

    override fun didTapForward() {
        if (page < pages.size - 1) show(page + 1)
    }

    /**
     * The system back key goes back one page while an earlier page exists. It reaches the
     * superclass only on page 0, or before any page is shown when page is -1.
     */
    override fun onBackPressed() = if (page > 0) didTapBack() else super.onBackPressed()

    fun trackEvent(event: AnalyticsEvent) = i.sendEvent(event)
}

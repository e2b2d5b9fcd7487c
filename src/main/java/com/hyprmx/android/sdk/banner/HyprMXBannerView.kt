package com.hyprmx.android.sdk.banner

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import banner.HyprMXBannerPresenter
import js.JsEngine
import kotlinx.coroutines.MainScope

/**
 * The SDK's banner: loads the banner ad of a placement through the core script and shows its page
 * in a web view. The container's size, visibility and parent changes go to the banner's view model.
 */
class HyprMXBannerView(
    context: Context,
    jsEngine: JsEngine,
    val placementName: String,
    val adSize: HyprMXBannerSize
) : FrameLayout(context) {
    var listener: HyprMXBannerListener? = null
    val webView = WebView(context)
    private val presenter = HyprMXBannerPresenter(this, placementName, jsEngine, MainScope())

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadAd() {
        val density = resources.displayMetrics.density
        presenter.loadAd(adSize, width / density, height / density)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val density = resources.displayMetrics.density
        presenter.containerSizeChanged(w / density, h / density)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.parentViewChanged(true)
    }

    override fun onDetachedFromWindow() {
        presenter.parentViewChanged(false)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The superclass constructor may report a visibility before the presenter exists.
        @Suppress("SENSELESS_COMPARISON")
        if (presenter != null) presenter.visibilityChanged(visibility)
    }
}

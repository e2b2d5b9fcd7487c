package app.preload

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import webview.presenter.actions.PageHoldConfig

/**
 * An off-screen web view that loads a MRAID offer's page before it is shown.
 */
class PreloadWebView(context: Context) : PageHoldConfig {
    override val webView = WebView(context)

    override var webViewClient: WebViewClient? = null
        set(value) {
            field = value
            value?.let { webView.webViewClient = it }
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initialize(pageId: String) {
        webView.settings.javaScriptEnabled = true
        webView.tag = pageId
    }
}

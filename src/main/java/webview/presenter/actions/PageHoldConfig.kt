package webview.presenter.actions

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view that holds a preloaded page.
 */
interface PageHoldConfig {
    val webView: WebView
    var webViewClient: WebViewClient?

    fun initialize(pageId: String)
}

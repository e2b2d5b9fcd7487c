package app.preload

import android.webkit.WebView
import android.webkit.WebViewClient
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Follows a preloaded page: once loaded, its hold timer runs on.
 */
internal class PreloadWebViewClient(private val pageTimer: PageHoldTimer) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        HyprMXLog.d("Preloaded page ${pageTimer.pageId} finished loading")
        pageTimer.paused = false
    }
}

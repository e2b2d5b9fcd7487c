/*
 * Connects one WebView to the page's view model: attach installs the two script bridges, whose
 * calls come back through dispatch, and clients that forward navigation, page and permission
 * callbacks. Work for the view model is launched in the scope passed in, so it stops with that
 * scope; the view model contract is delegated, so calls such as onPageStarted(url) on the
 * presenter reach viewModel.
 */
package webview.presenter.actions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ad.model.AppEvent
import ad.model.BodyArgsFactory
import ad.model.UrlPairFactory
import app.media2.DefaultUrlFilter
import app.media2.NavigationResult
import app.presentation.BoundViewModelContract
import bus.EventCollector
import jsbridge.AdJsBridge
import jsbridge.MraidJsBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import webview.Messenger

/**
 * Presents an ad page in a web view: the page's calls to its native bridges, and what the web view
 * reports (pages started and finished, permission requests, a crashed renderer), go to the page's
 * view model in the core script, which also tells, through the URL filter, how the page navigates.
 * An offer's page also hands its bridges' calls to the offer's [events] as method calls, and a
 * picture to store as a store-picture event.
 */
class HyprMXWebViewPresenter @JvmOverloads constructor(
    val viewModel: BoundViewModelContract,
    scope: CoroutineScope,
    private val events: EventCollector<AppEvent>? = null
) : Messenger, BoundViewModelContract by viewModel, CoroutineScope by scope {
    val permissionRequests = mutableMapOf<Int, PermissionRequest>()
    var nextPermissionId = 0

    override fun dispatch(event: String, payload: String?) {
        // The payload is sent as a one-entry map under the key payload, or as null when there is
        // none.
        launch { viewModel.publishEventAsync(event, payload?.let { mapOf("payload" to it) }) }
        // Runs only when events was given. storePicture becomes an event built by UrlPairFactory
        // from the bind result and payload, any other event one built by BodyArgsFactory that also
        // carries the event name; a null payload is passed as an empty string.
        events?.onEvent((if (event == "storePicture") UrlPairFactory.INSTANCE.invoke(viewModel.bindResult, payload.orEmpty())
            else BodyArgsFactory.INSTANCE.invoke(viewModel.bindResult, event, payload.orEmpty())) as AppEvent)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun attach(webView: WebView) {
        // The bridges are called from page script, so JavaScript must be on before the page loads.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(AdJsBridge(this), "HYPRNativeAd")
        webView.addJavascriptInterface(MraidJsBridge(this), "HYPRNativeMraid")
        val urlFilter = DefaultUrlFilter(viewModel, this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Allowed returns false so the WebView loads the url itself; every other result
                // returns true, leaving the load to this code or dropping it.
                return when (val result = urlFilter.urlNavigationAttempt(url, request.isForMainFrame)) {
                    NavigationResult.NavigationAllowed -> false
                    NavigationResult.NavigationBlocked -> true
                    is NavigationResult.NavigationRedirected -> {
                        // A redirect loads the replacement url in place of the one requested.
                        view.loadUrl(result.redirectedUrl)
                        true
                    }
                    NavigationResult.OpenOutsideApplication -> {
                        try {
                            // NEW_TASK lets the intent start from the view's context even when
                            // that context is not an activity; with no app for the url the click
                            // is dropped.
                            view.context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        } catch (e: ActivityNotFoundException) {
                        }
                        true
                    }
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                launch { onPageStarted(url) }
            }

            override fun onPageFinished(view: WebView, url: String) {
                launch { onPageFinished(url) }
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                launch { onRenderProcessGone() }
                // Returning true tells the WebView the crash is handled, so the app process is not
                // killed; the view model is told asynchronously.
                return true
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                // Qualified with the presenter, since an unqualified call would recurse into this
                // WebChromeClient method.
                launch { this@HyprMXWebViewPresenter.onPermissionRequest(request) }
            }
        }
    }
}

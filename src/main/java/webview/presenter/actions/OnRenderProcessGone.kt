/*
 * Reports a lost WebView render process as an "onWebViewCrash" event with no payload.
 */
package webview.presenter.actions

suspend fun HyprMXWebViewPresenter.onRenderProcessGone() {
    publishEventAsync("onWebViewCrash", null)
}

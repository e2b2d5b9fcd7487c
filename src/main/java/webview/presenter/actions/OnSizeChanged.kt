/*
 * Publishes a "webViewSizeChange" event with the WebView's new height and width as floats.
 */
package webview.presenter.actions

suspend fun HyprMXWebViewPresenter.onSizeChanged(
    height: Float,
    width: Float
) {
    viewModel.publishEventAsync("webViewSizeChange", mapOf(
        "height" to height,
        "width" to width
    ))
}

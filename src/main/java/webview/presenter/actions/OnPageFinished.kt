/*
 * Publishes an "onPageFinished" event with the page URL through the view model.
 */
package webview.presenter.actions

suspend fun HyprMXWebViewPresenter.onPageFinished(
    url: String
) {
    viewModel.publishEventAsync("onPageFinished", mapOf(
        "url" to url,
    ))
}

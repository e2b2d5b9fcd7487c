/*
 * Publishes an "onPageStarted" event with the page URL through the view model.
 */
package webview.presenter.actions

suspend fun HyprMXWebViewPresenter.onPageStarted(
    url: String
) {
    viewModel.publishEventAsync("onPageStarted", mapOf(
        "url" to url,
    ))
}

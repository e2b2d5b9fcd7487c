/*
 * Forwards a navigation-history change to the view model as an "onHistoryChanged" event whose map
 * keys match the parameter names.
 */
package webview.presenter.actions

suspend fun HyprMXWebViewPresenter.onHistoryChanged(
    canNavigateBack: Boolean,
    canNavigateForward: Boolean,
    currentIndex: Int,
    currentUrl: String,
    currentHost: String,
    currentTitle: String,
    history: List<String>
) {
    // The history list is sent as a typed array rather than as a List.
    viewModel.publishEventAsync("onHistoryChanged", mapOf(
        "canNavigateBack" to canNavigateBack,
        "canNavigateForward" to canNavigateForward,
        "currentIndex" to currentIndex,
        "currentUrl" to currentUrl,
        "currentHost" to currentHost,
        "currentTitle" to currentTitle,
        "history" to history.toTypedArray(),
    ))
}

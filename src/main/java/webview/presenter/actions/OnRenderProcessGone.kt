package webview.presenter.actions

import app.presentation.BoundViewModelContract

/**
 * A lost render process is reported to listeners as a web view crash.
 */
suspend fun HyprMXWebViewPresenter.onRenderProcessGone() {
    BoundViewModelContract.JsEventDefaults.publishEventDefault(this, "onWebViewCrash")
}

/*
 * Stores a WebView permission request by id and publishes the resources it requests.
 */
package webview.presenter.actions

import android.webkit.PermissionRequest

suspend fun HyprMXWebViewPresenter.onPermissionRequest(
    request: PermissionRequest
) {
    permissionRequests[nextPermissionId] = request

    viewModel.publishEventAsync("permissionRequest", mapOf(
        "permissions" to request.resources,
        "permissionId" to nextPermissionId
    ))

    // The counter is incremented only after publishing, so the event and the stored key share one
    // id.
    nextPermissionId++
}

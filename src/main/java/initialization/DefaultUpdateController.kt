/*
 * Downloads the core script, stores it on success and returns it. On failure it reports the
 * problem and returns the reason. A result counts as success only when it is a Success whose
 * isSuccess holds.
 */
package initialization

import app.core.StorageHelper
import app.error.ErrorReporter
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import network.NetworkController
import network.NetworkResult

/**
 * A fetched script is kept, so the next start runs it without a download.
 */
internal class DefaultUpdateController(
    private val networkController: NetworkController,
    private val storageHelper: StorageHelper,
    private val errorReporter: ErrorReporter
) : UpdateController {
    override suspend fun updateJavascript(url: String): CoreJsResult {
        val result = networkController.fetch(url) { String(it.readBytes()) }
        if (result is NetworkResult.Success && result.isSuccess()) {
            storageHelper.writeCoreJs(result.value)
            return CoreJsResult.CoreJsUpdated(result.value)
        }
        // A Success with a failing status is described by its code, for example "HTTP 404". Any
        // other result is cast to Failure and described by its message.
        val error = if (result is NetworkResult.Success) "HTTP ${result.code}" else (result as NetworkResult.Failure).message
        errorReporter.reportError(HyprMXErrorType.HYPRErrorTypeSDKInternalError, "Core script update from $url failed: $error", 4)
        return CoreJsResult.CoreJsFailed(error)
    }
}

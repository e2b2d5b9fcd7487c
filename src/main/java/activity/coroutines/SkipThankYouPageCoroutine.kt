/*
 * Finishes a pending ad completion when the thank-you page is skipped. It asks the event
 * controller for the completion result, waits at most 20 seconds, then cleans up the last
 * impression on the main thread.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import app.error.CompletionResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun HyprMXWebTrafficViewController.skipThankYouPage() {
    // We don't have pending ad completion data
    val pendingOfferCompletion = pendingAdCompletion ?: return

    // On timeout the result becomes a Failure with code 444, so the cleanup below still runs.
    val adCompletionSuccessState = withTimeoutOrNull(20000L) {
        eventController.getCompletionResult(
            scriptKey = scriptKey,
            placementName = pendingOfferCompletion.placementName,
            userId = pendingOfferCompletion.userId,
            customData = pendingOfferCompletion.customData
        )
    } ?: CompletionResult.Failure(errorCode = 444, errorMessage = "Timeout retrieving completion")

    withContext(Dispatchers.Main) {
        cleanupLastImpression(adCompletionSuccessState)
    }
}

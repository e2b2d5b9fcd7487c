/*
 * Finishes an offer once its completion result is known. Success sets C and sends COMPLETED then
 * PAYOUT_COMPLETE through the analytics sink; Error reports and logs a message built from the
 * result's code and message. Both paths then call K(true) and A with COMPLETE_NO_THANK_YOU.
 */
package activity.coroutines

import app.error.AnalyticsEventSink
import app.error.ClientErrorController
import app.error.CompletionResult
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController
import com.hyprmx.android.sdk.analytics.a_2
import com.hyprmx.android.sdk.analytics.b_2
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.hyprmx.android.sdk.utility.r_2

/**
 * Handles the result of an offer completion: sends the completion analytics
 * events or reports the error, then finishes the offer.
 */

class OfferCompletionTask(
    private val completionResult: CompletionResult,
    private val controller: HyprMXWebTrafficViewController
) {
    suspend fun execute() {
        when(completionResult) {
            is CompletionResult.Success -> {
                controller.C = true
                (controller.i as AnalyticsEventSink).sendEvent(
                    b_2.COMPLETED)
                (controller.i as AnalyticsEventSink).sendEvent(
                    b_2.PAYOUT_COMPLETE)
            }
            is CompletionResult.Error -> {
                // trimMargin strips the margin up to the pipe on the second line, so code 500 with
                // message timeout yields "...RESULT CODE: 500 " and "and ERROR MSG: timeout" on
                // two lines.
                val errorMessage = """Error handling ad completion with RESULT CODE: ${completionResult.code} 
              |and ERROR MSG: ${completionResult.message}""".trimMargin()
                (controller.U as ClientErrorController).reportError(r_2.HYPRErrorExitingAd,
                    errorMessage, 2)
                HyprMXLog.e(errorMessage)
            }
        }
        controller.K(true)
        // Sent whatever the completion result was.
        controller.A(a_2.COMPLETE_NO_THANK_YOU)
    }
}

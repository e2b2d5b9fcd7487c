/*
 * Waits eight seconds. If the passed scope is still active and the controller's web view has not
 * reached 100 percent progress, it reports an exiting-ad error through the client error controller
 * and exits the ad.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import app.error.ClientErrorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ThankYouUrlCoroutine {

    val controller: HyprMXVastViewController

    constructor(controller: HyprMXVastViewController) {
        this.controller = controller
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(8000)
        if (scope.isActive && controller.webView.progress != 100) {
            (controller.clientErrorController as ClientErrorController).reportError(
                HyprMXErrorType.HYPRErrorExitingAd,
                "Error loading the thank you page for vast.",
                2
            )
            controller.exitAd()
        }
    }
}

/*
 * When invoked as a suspend function, marks the VAST controller's ad as finished first and then
 * closes it with the UNKNOWN reason.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.hyprmx.android.sdk.analytics.CloseReason
import kotlinx.coroutines.CoroutineScope

class ThankYouFallbackCoroutine {

    val controller: HyprMXVastViewController

    constructor(controller: HyprMXVastViewController) {
        this.controller = controller
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        controller.adFinished = true
        controller.closeAdWithReason(CloseReason.UNKNOWN)
    }
}

/*
 * When invoked as a suspend function, closes the ad of the controller fixed at construction, using
 * the CLOSE_AD reason.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import com.hyprmx.android.sdk.analytics.CloseReason
import kotlinx.coroutines.CoroutineScope

class CloseAdCoroutine {

    val controller: HyprMXBaseViewController

    constructor(controller: HyprMXBaseViewController) {
        this.controller = controller
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        controller.closeAdWithReason(CloseReason.CLOSE_AD)
    }
}

/*
 * When invoked as a suspend function, publishes the "clearBrowserRequest" event through the
 * controller fixed at construction.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import kotlinx.coroutines.CoroutineScope

class OnEventCoroutine {

    val controller: HyprMXBaseViewController

    constructor(controller: HyprMXBaseViewController) {
        this.controller = controller
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        controller.publishEvent("clearBrowserRequest")
    }
}

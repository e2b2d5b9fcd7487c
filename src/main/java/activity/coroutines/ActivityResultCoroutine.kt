/*
 * Holds an activity result fixed at construction and, when invoked as a suspend function, hands it
 * to the controller's activity result listener along with the controller itself.
 */
package activity.coroutines

import android.content.Intent
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import kotlinx.coroutines.CoroutineScope

class ActivityResultCoroutine {

    val controller: HyprMXBaseViewController
    val requestCode: Int
    val resultCode: Int
    val data: Intent?

    constructor(controller: HyprMXBaseViewController, requestCode: Int, resultCode: Int, data: Intent?) {
        this.controller = controller
        this.requestCode = requestCode
        this.resultCode = resultCode
        this.data = data
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        // Read at invocation rather than at construction, so it comes from the controller's
        // activity at the moment the result is delivered.
        val applicationContext = controller.activity.applicationContext
        controller.activityResultListener.onActivityResult(
            applicationContext,
            requestCode,
            resultCode,
            data,
            controller
        )
    }
}

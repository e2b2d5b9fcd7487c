/*
 * Lets non-suspending callers trigger the suspending visibility update by launching it on the
 * given scope, which the class also delegates to.
 */
package activity.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.presentation.PresentationBridge
import ui.UiComponents

class NoAdDismissHandler(
    val activityResultListener: PresentationBridge,
    val uiComponents: UiComponents,
    val scope: CoroutineScope) : CoroutineScope by scope {
    /**
     * Returns at once, and setVisible runs later; if the scope is already cancelled, it never
     * runs.
     */
    fun notifyAdDismissed(wasAdImpression: Boolean) {
        launch {
            activityResultListener.setVisible(wasAdImpression)
        }
    }
}

/*
 * Passes the focus flag to presentationBridge.setVisible without changing it.
 */
package activity.coroutines

internal suspend fun RequiredInfoController.onAdDismissed(wasFocused: Boolean) {
    presentationBridge.setVisible(wasFocused)
}

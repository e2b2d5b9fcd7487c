/*
 * Handles a cancelled required-info presentation by calling the presentation bridge's onShow.
 */
package activity.coroutines

internal suspend fun RequiredInfoController.requiredInfoPresentationCancelled() {
    presentationBridge.onShow()
}

/*
 * Saves the picture at a store-picture event's URL through the controller's photo saver.
 */
package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController
import ad.model.AppEvent

internal suspend fun HyprMXBaseViewController.onEventSavePhotoJob(appEvent: AppEvent) {
    // Callers must pass a StorePictureEvent, because any other AppEvent makes this cast throw
    // ClassCastException.
    photoSaver.savePhoto((appEvent as AppEvent.StorePictureEvent).url)
}

package activity.coroutines

import android.content.pm.ActivityInfo
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController

/**
 * The page's orientation properties: a forced orientation ("portrait", "landscape") holds the
 * offer's screen in it; else the screen turns with the device when a change is allowed, or stays
 * as it is.
 */
class SetOrientationJob(
    private val forceOrientation: String,
    private val controller: HyprMXBaseViewController,
    private val allowOrientationChange: Boolean
) {
    suspend fun execute() {
        controller.c.requestedOrientation = when (forceOrientation) {
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> if (allowOrientationChange) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }
}

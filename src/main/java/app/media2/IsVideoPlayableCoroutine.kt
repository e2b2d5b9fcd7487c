package app.media2

import android.media.MediaPlayer
import app.preload.VideoCacheManager
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This internal function determines whether a video identified by the given assetKey is playable
 * using a MediaPlayer object. If the video is not playable, an error is reported and false is returned.
 *
 * @param assetKey A unique identifier for the video asset
 * @return true if the video is playable, false otherwise
 *
 */
internal suspend fun VideoCacheManager.isVideoPlayable(
        assetKey: String
): Boolean = withContext(Dispatchers.IO) {
    val videoPlayable: Boolean
    val path = helper.getFilePathDiskCache(assetKey, context)
    var player: MediaPlayer? = null
    // prepare() is synchronous and throws if the file cannot be opened or decoded. Any exception
    // counts as not playable.
    videoPlayable = try {
        player = MediaPlayer()
        player.setDataSource(path)
        player.prepare()
        true
    } catch (e: java.lang.Exception) {
        false
    } finally {
        // The player is released in finally, so it is freed on both the success and the failure
        // path.
        player?.release()
    }
    // A file that cannot be played is both logged and reported to the client error controller.
    if (!videoPlayable) {
        val message = "Video NOT playable with asset key: $assetKey"
        HyprMXLog.e(message)
        clientErrorController.reportError(
            HyprMXErrorType.HYPRErrorTypeVastCachingAssetError, message
        )
    }
    videoPlayable
}

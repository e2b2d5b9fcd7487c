package app.media2

import android.os.Environment
import android.os.StatFs
import app.preload.VideoCacheManager
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.security.MessageDigest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import network.DownloadResult

/**
 * This internal function downloads a video from a given URL.  It utilizes the network client to
 * perform the download and handles errors which occur during the process.  If the download is not successful,
 * is incomplete or the video file size is too large, [CachePolicy.Disabled] is returned.  If the download is
 * successful, [CachePolicy.Enabled] is returned together with whether the downloaded video can be played.
 *
 * @param videoUrl The url of the video to download
 * @return CachePolicy, enabled or disabled, depending on result of download
 *
 */
internal suspend fun VideoCacheManager.downloadVideo(
    videoUrl: String,
): CachePolicy = coroutineScope {
    HyprMXLog.d("Starting video download.")
    try {
        // An MD5 hex digest of the URL gives a fixed 32-character key, so the same URL always maps
        // to the same disk-cache entry.
        val assetKey = MessageDigest.getInstance("MD5")
            .digest(videoUrl.toByteArray())
            .joinToString("") { "%02x".format(it) }
        // Any earlier file under this key is dropped first, so a stale or partial copy cannot be
        // read as this download.
        helper.removeFromDiskCache(assetKey)

        when (
            val downloadResult = networkClient.download(videoUrl) { inputStream ->
                helper.putToDiskCache(assetKey, inputStream)
            }
        ) {
            is DownloadResult.Success -> {
                if (downloadResult.isSuccessful) {
                    if (downloadResult.stored) {
                        val stat = StatFs(Environment.getDataDirectory().path)
                        val blockSize = stat.blockSizeLong
                        val availableBlocks = stat.availableBlocksLong

                        // Free bytes on the data partition: for example, 1,000 blocks of 4,096
                        // bytes give 4,096,000. This check runs after the file has already been
                        // written.
                        val available = availableBlocks * blockSize

                        if (downloadResult.length < available) {
                            val size = helper.getLength(assetKey)
                            // Playability is checked before the size comparison, so it can also
                            // report an error for a truncated file.
                            val videoPlayable = isVideoPlayable(assetKey)

                            // The file on disk must match the reported length exactly. Any
                            // difference means the stored copy is truncated or padded.
                            if (size == downloadResult.length) {
                                CachePolicy.Enabled(videoPlayable, downloadResult.length)
                            } else {
                                val incompleteDownloadLog = """Incomplete Download. 
                |Downloaded: $size. Expected: ${downloadResult.length}.""".trimMargin()
                                HyprMXLog.e(incompleteDownloadLog)
                                CachePolicy.Disabled(enabled = true)
                            }
                        } else {
                            clientErrorController.reportError(
                                HyprMXErrorType.HYPRErrorTypeVastCachingAssetError,
                                """Failed to cache vast video. Insufficient storage. 
                  Free space left: $available, 
                  video length: ${downloadResult.length}, 
                  video url: $videoUrl""".trimMargin()
                            )
                            CachePolicy.Disabled() // file is too big to cache
                        }
                    } else {
                        HyprMXLog.e("Download not put to disk.")
                        CachePolicy.Disabled(enabled = true)
                    }
                } else {
                    CachePolicy.Disabled()
                }
            }
            else -> {
                // Any result other than Success disables caching without logging.
                CachePolicy.Disabled()
            }
        }
    } catch (e: Exception) {
        // Cancellation also arrives here as an exception. isActive separates it from real
        // failures, so a cancelled download only logs at debug level.
        if (isActive) {
            HyprMXLog.e("Exception downloading video", e)
        } else {
            HyprMXLog.d("Download cancelled for $videoUrl")
        }
        CachePolicy.Disabled()
    }
}

package app.preload

import app.media2.CachePolicy
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cache.AssetCacheEntry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Updates the cache entry from the result of the video download and persists it
 *
 * @param result outcome of the video download
 * @param video cache entry of the downloaded video
 * @return `true` if the download should be retried
 */
internal suspend fun CacheController.processVideoDownloadResult(
    result: CachePolicy,
    video: AssetCacheEntry,
): Boolean {
    try {
        when (result) {
            is CachePolicy.Disabled -> {
                HyprMXLog.w("Error caching video for url: ${video.url}")
                // Each failed download adds one to the retry count, which decides below whether
                // another attempt is requested.
                video.retries += 1

                // When this result carries enabled, the file is removed from disk and the asset
                // list rewritten before the retry decision.
                if (result.enabled) {
                    removeAssetFromDisk(video.url)
                    writeAssetsToDisk()
                }
            }

            is CachePolicy.Enabled -> {
                if (result.enabled) {
                    HyprMXLog.d("Video successfully cached for url: ${video.url}")
                    video.timeoutMillis = result.timeoutMillis

                    // Update the timestamp & caching settings
                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss'Z'", Locale.US)
                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                    video.date = formatter.format(Date())

                    video.retries = 0
                    video.cached = true
                } else {
                    HyprMXLog.d("Video is not playable for url: ${video.url}")
                    removeAssetFromDisk(video.url)
                    video.retries += 1
                }

                // Both Enabled outcomes persist the updated entry and never ask for a retry.
                withContext(Dispatchers.IO) {
                    commitAsset(video.url, video)
                }
                return false
            }

            else -> return false
        }

        // Cache the media only if it hasn't exceeded the max retry attempts
        if (video.retries > 2) {
            // Retries stop once the count exceeds 2. For example, an entry at 2 fails again,
            // reaches 3 and returns false.
            writeAssetsToDisk()
            return false
        }
        return true
    } catch (e: IllegalStateException) {
        HyprMXLog.e("Exception while putting video to disk", e)
    }
    // Reached only after an IllegalStateException, which never triggers a retry.
    return false
}

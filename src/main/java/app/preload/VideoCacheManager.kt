/*
 * Downloads one media URL through downloadVideo and passes its CachePolicy back unchanged. It
 * exposes its context, error reporter, network client and disk helper as public properties.
 */
package app.preload

import android.content.Context
import app.error.ErrorReporter
import app.media2.CachePolicy
import app.media2.downloadVideo
import kotlinx.coroutines.CoroutineScope
import network.NetworkController

/**
 * Downloads offers' media files into the disk cache.
 */
class VideoCacheManager(
    val context: Context,
    val clientErrorController: ErrorReporter,
    val networkClient: NetworkController,
    val helper: DiskCacheHelper,
    private val scope: CoroutineScope
) {
    suspend fun downloadVideoCoroutine(url: String): CachePolicy = downloadVideo(url)
}

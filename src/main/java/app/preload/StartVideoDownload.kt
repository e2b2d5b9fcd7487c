package app.preload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.AssetCacheEntry

/**
 * Initiates media downloading if needed
 *
 * @param video cache entry of the video to download
 */
private suspend fun CacheController.startVideoDownload(video: AssetCacheEntry) {
    // Entries already marked cached are never downloaded again.
    if (video.cached) {
        // do not preload
        return
    }
    val policy = withContext(Dispatchers.IO) {
        preloader.downloadVideoCoroutine(video.url)
    }
    // The download runs on IO, and its result is applied back in the controller's scope context.
    withContext(coroutineScope.coroutineContext) {
        processVideoDownloadResult(policy, video)
    }
}

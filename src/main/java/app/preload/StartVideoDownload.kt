package app.preload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cache.AssetCacheEntry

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

/**
 * Caches an offer's media file: one entry per URL, shared by the offers that play it. Returns
 * when the download has ended or was cancelled.
 */
internal suspend fun CacheController.cacheAsset(url: String, adId: String) {
    val asset = assetCacheMap.getOrPut(CacheController.md5(url)) { AssetCacheEntry(url) }
    asset.preloadedOffers.add(adId)
    val job = launch { startVideoDownload(asset) }
    downloadJobs[adId] = job
    job.join()
    downloadJobs.remove(adId, job)
}

package app.preload

import cache.AdCacheEntry
import cache.AssetCacheEntry

/**
 * The SDK's cache of VAST offers and their media files, kept in two journals and a disk cache.
 */
interface CacheManager {
    suspend fun initialize()
    suspend fun commitAd(cacheKey: String, cachedAd: AdCacheEntry)
    suspend fun cancelDownloads(adId: String?)
    suspend fun setAssetIncomplete(mediaAssetURL: String)
    suspend fun clearCache(): Boolean
    fun getAssetByAdId(adId: String): AssetCacheEntry?
    suspend fun getAdCacheState(): Map<String, Boolean>
    fun getOrCreateAd(adId: String): AdCacheEntry
    fun getAds(): Map<String, AdCacheEntry>
    suspend fun writeAdsToDisk()
    suspend fun removeAssetFromDisk(mediaAssetURL: String)
    suspend fun writeAssetsToDisk()
    fun close()
}

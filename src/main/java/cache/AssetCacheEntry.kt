/*
 * Holds the cache state of one media file. The properties from url to timeoutMillis are second
 * names that read and write the primary fields, so either set of names can be used.
 */
package cache

/**
 * One media file in the cache and the offers that play it.
 */
class AssetCacheEntry(var mediaAssetURL: String) {
    var length: Long = 0
    var mediaDownloadFailures = 0
    var lastCacheDate: String? = null
    var cacheComplete = false
    /**
     * assets returns this same set, so additions made through it change preloadedOffers.
     */
    val preloadedOffers: MutableSet<String> = mutableSetOf()

    var url: String
        get() = mediaAssetURL
        set(value) { mediaAssetURL = value }
    var retries: Int
        get() = mediaDownloadFailures
        set(value) { mediaDownloadFailures = value }
    var date: String?
        get() = lastCacheDate
        set(value) { lastCacheDate = value }
    var cached: Boolean
        get() = cacheComplete
        set(value) { cacheComplete = value }
    val assets: MutableSet<String> get() = preloadedOffers
    var timeoutMillis: Long
        get() = length
        set(value) { length = value }
}

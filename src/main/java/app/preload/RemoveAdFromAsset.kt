package app.preload

/**
 * Remove the specified ad from its corresponding media entry
 * @param adId id of the ad to remove
 */
internal suspend fun CacheController.removeAdFromAsset(adId: String) {
    val cacheEntry = getAssetByAdId(adId) ?: return

    // remove the specified ad from the entry.
    cacheEntry.assets.remove(adId)
    // An entry shared by several ads stays cached until its last ad is removed.
    if (cacheEntry.assets.isEmpty()) {
        removeAssetFromDiskAndCache(cacheEntry)
    }
}

package app.preload

import java.security.MessageDigest
import cache.AssetCacheEntry

suspend fun CacheController.commitAsset(
    url: String,
    assetCacheEntry: AssetCacheEntry) {
    // Add asset info to our asset cache map, keyed by the hex MD5 of the url
    val bytes = MessageDigest.getInstance("MD5").digest(url.toByteArray())
    // Lowercase, two hex digits per byte (32 characters), matching the key retrieveAssetFilePath
    // builds.
    assetCacheMap[bytes.joinToString("") { "%02x".format(it) }] = assetCacheEntry
    writeAssetsToDisk()
}

package app.preload

import cache.AdCacheEntry
import cache.AssetCacheEntry
import org.json.JSONException
import org.json.JSONObject

/**
 * The ad journal as read: each offer by its key. A journal that holds one committed offer (it
 * has an identifier) gives that offer alone.
 */
internal fun CacheController.adCacheLoader(journal: String?): Map<String, AdCacheEntry> {
    val json = parse(journal) ?: return emptyMap()
    if (json.has("identifier")) {
        return mapOf(json.getString("identifier") to AdCacheEntry.from(json, this))
    }
    return json.keys().asSequence().mapNotNull { key ->
        json.optJSONObject(key)?.let { key to AdCacheEntry.from(it, this) }
    }.toMap()
}

/**
 * The asset journal as read: each media file by the MD5 of its URL.
 */
internal fun assetCacheLoader(journal: String?): Map<String, AssetCacheEntry> {
    val json = parse(journal) ?: return emptyMap()
    return json.keys().asSequence().mapNotNull { key ->
        json.optJSONObject(key)?.let { entry ->
            key to AssetCacheEntry(entry.getString("mediaAssetURL")).apply {
                length = entry.optLong("Length")
                mediaDownloadFailures = entry.optInt("media_download_failures")
                lastCacheDate = entry.optString("LastCacheDate").ifEmpty { null }
                cacheComplete = entry.optBoolean("CacheComplete")
                entry.optJSONArray("PreloadedOffers")?.let { offers ->
                    for (i in 0 until offers.length()) preloadedOffers.add(offers.getString(i))
                }
            }
        }
    }.toMap()
}

private fun parse(journal: String?): JSONObject? = try {
    journal?.let { JSONObject(it) }
} catch (e: JSONException) {
    null
}

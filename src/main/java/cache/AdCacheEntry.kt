/*
 * Holds the cache record of one ad offer and moves it to and from JSON. serialize and from use the
 * same keys, so a record written by one is read back by the other. directive adds whether the
 * media is cached by looking up the media URL in the CacheController's asset map.
 */
package cache

import app.preload.CacheController
import org.json.JSONObject

/**
 * One VAST offer in the cache: its tag, the parsed VAST and the media file it plays.
 */
class AdCacheEntry(var identifier: String, val cacheController: CacheController) {
    var url: String? = null
    var lastParseDate: String? = null
    var tagParseFailures = 0
    var tagDownloadFailures = 0
    var vastJSONString: String? = null
    var mediaAssetURL: String? = null

    /**
     * A second name for vastJSONString: both read and write the same value, as mediaAssetUrl does
     * for mediaAssetURL.
     */
    var vastJsonString: String?
        get() = vastJSONString
        set(value) { vastJSONString = value }
    var mediaAssetUrl: String?
        get() = mediaAssetURL
        set(value) { mediaAssetURL = value }

    /**
     * putOpt skips null values, so an unset url is left out of the JSON instead of being written
     * as null.
     */
    fun serialize(): JSONObject = JSONObject()
        .put("identifier", identifier)
        .putOpt("url", url)
        .putOpt("last_parse_date", lastParseDate)
        .put("tag_parse_failures", tagParseFailures)
        .put("tag_download_failures", tagDownloadFailures)
        .putOpt("vastJSONString", vastJSONString)
        .putOpt("mediaAssetURL", mediaAssetURL)

    /**
     * What the core script is told about this offer's cache: whether its media is on disk.
     */
    fun directive(): JSONObject {
        // Assets are keyed by the MD5 of the media URL. A missing URL, a missing entry or an
        // unfinished download each give media_cached false.
        val asset = mediaAssetURL?.let { cacheController.assetCacheMap[CacheController.md5(it)] }
        return serialize().put("media_cached", asset?.cacheComplete == true)
    }

    companion object {
        fun from(json: JSONObject, cacheController: CacheController) =
            AdCacheEntry(json.getString("identifier"), cacheController).apply {
                // optString gives an empty string for a missing key, and ifEmpty turns that back
                // into null, so an empty stored value also comes back null. Missing counters come
                // back as 0, and getString throws a JSONException when identifier is missing.
                url = json.optString("url").ifEmpty { null }
                lastParseDate = json.optString("last_parse_date").ifEmpty { null }
                tagParseFailures = json.optInt("tag_parse_failures")
                tagDownloadFailures = json.optInt("tag_download_failures")
                vastJSONString = json.optString("vastJSONString").ifEmpty { null }
                mediaAssetURL = json.optString("mediaAssetURL").ifEmpty { null }
            }
    }
}

/*
 * Returns the disk-cache file path of an asset keyed by its url, or null when the key is absent or
 * the lookup throws.
 */
package app.preload

import android.content.Context
import java.security.MessageDigest

suspend fun CacheController.retrieveAssetFilePath(
    url: String,
    context: Context): String? {
    // Cache keys are the hex MD5 of the url
    val bytes = MessageDigest.getInstance("MD5").digest(url.toByteArray())
    // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character key.
    val key = bytes.joinToString("") { "%02x".format(it) }
    return try {
        if (diskLruCacheHelper.containsKeyDiskCache(key)) {
            return diskLruCacheHelper.getFilePathDiskCache(
                key,
                context)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

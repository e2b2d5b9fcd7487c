/*
 * Returns the bitmap held in memory for a key, else decodes it from the disk cache.
 */
package app.media2

import android.graphics.Bitmap

internal suspend fun ImageCacheManager2.getBitmapFromCache(
        cacheKey: String
): Bitmap? {
    var bitmap: Bitmap? = memoryCache[cacheKey]?.get()

    if (bitmap == null) {
        bitmap = getBitmapFromFileCache(cacheKey)
    }

    return bitmap
}

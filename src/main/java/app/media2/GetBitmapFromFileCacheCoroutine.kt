/*
 * Decodes the cached file for a key into a bitmap on the IO dispatcher; a file that cannot be
 * decoded yields null.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageCacheManager2.getBitmapFromFileCache(
        cacheKey: String
): Bitmap? = withContext(Dispatchers.IO) {
    val file = getFileFromDiskCache(cacheKey)
    BitmapFactory.decodeFile(file.absolutePath)
}

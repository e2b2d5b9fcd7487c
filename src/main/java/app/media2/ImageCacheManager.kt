package app.media2

import android.graphics.Bitmap
import java.io.File
import java.lang.ref.SoftReference

/**
 * The images of offers, cached in memory and on disk.
 */
interface ImageCacheManager {
    val memoryCache: MutableMap<String, SoftReference<Bitmap>>

    fun mappedFile(key: String): File

    suspend fun downloadAndCacheImage(url: String)
}

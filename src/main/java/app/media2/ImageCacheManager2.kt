/*
 * Caches images by URL in a map of soft references and as PNG files under the app cache directory.
 * downloadAndCacheImage only prefetches, while retrieveBitmap returns a result. Both reach
 * downloadAndCacheBitmap, which marks the URL busy, fetches with retries, then writes memory and
 * disk.
 */
package app.media2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import network.NetworkController
import network.NetworkResult
import java.io.File
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageCacheManager2(private val context: Context, private val networkController: NetworkController, override val memoryCache: MutableMap<String, SoftReference<Bitmap>> = ConcurrentHashMap<String, SoftReference<Bitmap>>(), private val maxRetries: Int = 3): ImageCacheManager {
    /**
     * A plain HashSet, so every access is wrapped in synchronized on the set.
     */
    private val downloadsInProgress = HashSet<String>()

    override suspend fun downloadAndCacheImage(url: String) {
        return withContext(Dispatchers.IO) {
            // A URL already downloading returns at once rather than waiting for that download.
            if (synchronized(downloadsInProgress) { url in downloadsInProgress }) {
                HyprMXLog.d("Image $url download already in progress")
                return@withContext
            }
            // A true answer here counts as already cached, so no network call is made.
            if (withContext(Dispatchers.IO) { ImageMappedContinuation(this@ImageCacheManager2, url)() }) {
                HyprMXLog.d("Image $url already cached")
                return@withContext
            }
            withContext(Dispatchers.IO) { downloadAndCacheBitmap(url) }
        }
    }

    suspend fun retrieveBitmap(url: String): CacheResult2<Bitmap> {
        return withContext(Dispatchers.IO) {
            HyprMXLog.d("fetching [$url]")
            // When the URL is not reported cached, the download's own success or failure is
            // returned.
            if (!withContext(Dispatchers.IO) { ImageMappedContinuation(this@ImageCacheManager2, url)() }) {
                withContext(Dispatchers.IO) { downloadAndCacheBitmap(url) }
            } else {
                // Reported cached but unreadable yields Failure, not a fresh download.
                val bitmap = withContext(Dispatchers.IO) { getBitmapFromCache(url) } ?: return@withContext CacheResult2.Failure("Failed to retrieve image from cache")
                CacheResult2.Success(bitmap)
            }
        }
    }

    private suspend fun downloadAndCacheBitmap(url: String): CacheResult2<Bitmap> {
        // Removal in finally keeps a failed or cancelled fetch from blocking later prefetches of
        // this URL.
        synchronized(downloadsInProgress) { downloadsInProgress.add(url) }
        try {
            val bitmap = withContext(Dispatchers.IO) { fetchBitmap(url) }
            if (bitmap != null) withContext(Dispatchers.IO) { cacheBitmap(url, bitmap) }
            return bitmap?.let { CacheResult2.Success(it) } ?: CacheResult2.Failure("Failed to download and cache image")
        } finally {
            synchronized(downloadsInProgress) { downloadsInProgress.remove(url) }
        }
    }

    private suspend fun fetchBitmap(url: String): Bitmap? {
        HyprMXLog.d("---fetchBitmap($url)")
        // With maxRetries 3 and two failures, count goes 3, 2, 1 and the third attempt is
        // returned. As a do-while, a value of 0 or less still tries once.
        var count = maxRetries
        var bitmap: Bitmap? = null

        do {
            val result = networkController.fetch(url) {
                it.use { input ->
                    BitmapFactory.decodeStream(input)
                }
            }
            // A success whose stream fails to decode leaves bitmap null, so it is retried like an
            // error.
            if ((result is NetworkResult.Success && result.isSuccess())) {
                bitmap = result.value
            }
            else {
                HyprMXLog.e("error fetching bitmap $url")
            }
            count--
        } while (count > 0 && bitmap == null)

        return bitmap
    }

    /**
     * The file an image is kept in: the hash of its URL in the app's cache directory.
     */
    override fun mappedFile(key: String): File = File(File(context.cacheDir, "hyprmx_images"), key.hashCode().toUInt().toString(16))

    /**
     * Gives the same file as mappedFile, so a key whose hashCode is -1 is stored as ffffffff.
     */
    fun getFileFromDiskCache(key: String): File = mappedFile(key)

    private fun cacheBitmap(url: String, bitmap: Bitmap) {
        // Memory is set before the disk write, so a failed write still leaves the bitmap in
        // memory.
        memoryCache[url] = SoftReference(bitmap)
        val file = mappedFile(url)
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

internal suspend fun RetrieveBitmapCoroutine(url: String, imageCacheManager: ImageCacheManager2): CacheResult2<Bitmap> =
    imageCacheManager.retrieveBitmap(url)

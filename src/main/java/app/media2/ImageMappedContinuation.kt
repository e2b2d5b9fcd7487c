package app.media2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Represents an asynchronous request to check if a cached image is mapped to disk.
 */
internal class ImageMappedContinuation(
    private val cache: ImageCacheManager,
    private val key: String,
) {

    suspend operator fun invoke(): Boolean {
        // The in-memory check comes first so a hit skips the disk lookup on the IO dispatcher.
        val inMemory = cache.memoryCache.containsKey(key)

        return inMemory || withContext(Dispatchers.IO) {
            cache.mappedFile(key)
        }.exists()
    }
}

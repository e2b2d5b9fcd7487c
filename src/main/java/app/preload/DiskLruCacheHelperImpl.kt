/*
 * Stores and looks up downloaded content in an on-disk LRU cache kept in a folder under the app's
 * files directory, with one value per key. initialize opens the cache, and reads, writes, removals
 * and clears first check that it is open, so a closed or unopened cache yields false or zero
 * instead of an exception. The public suspend lookups, writes, removals, path builds and clears
 * run one at a time under a shared mutex and do their disk work on the IO dispatcher.
 * clearAllCache deletes and then reopens the cache, so the helper stays usable afterward.
 */
package app.preload

import android.content.Context
import app.media2.DiskLruCache
import com.hyprmx.android.sdk.utility.HyprMXLog
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DiskLruCacheHelperImpl(
    private val context: Context
) : DiskCacheHelper {
    private val mutex = Mutex()
    /**
     * Null until initialize succeeds, and set back to null when opening fails; each initialize
     * call replaces it.
     */
    private var diskLruCache: DiskLruCache? = null

    private suspend fun isInitialized() = withContext(Dispatchers.IO) { diskLruCache?.isClosed() == false }

    /**
     * Read without the mutex; reports 0 when the cache was never opened.
     */
    override val size: Long get() = diskLruCache?.size() ?: 0L

    override suspend fun initialize() = withContext(Dispatchers.IO) {
        val fileDir = File(context.filesDir.path + File.separator + CACHE_DIR)
        try {
            // Opened with one value per entry, which is why every access below uses value index 0.
            diskLruCache = DiskLruCache.open(fileDir, 1, 1, 0L)
        } catch (e: IOException) {
            HyprMXLog.e("Unable to create DiskLruCache", e)
            diskLruCache = null
        }
        diskLruCache?.let {
            HyprMXLog.d("DiskLRUCache created successfully")
        }
    }

    override fun close() {
        diskLruCache?.close()
    }

    /**
     * Returns true only when the whole stream was copied while the coroutine stayed active and the
     * commit reported no errors. The input stream is closed on every path.
     */
    override suspend fun putToDiskCache(cacheKey: String, inputStream: InputStream) = mutex.withLock {
        withContext(Dispatchers.IO) {
            if (!isInitialized()) {
                inputStream.close()
                return@withContext false
            }

            inputStream.use {
                var editor: DiskLruCache.Editor? = null
                try {
                    // A null editor ends the write with false, and the finally block then has
                    // nothing to commit.
                    editor = diskLruCache?.edit(cacheKey) ?: return@use false
                    editor.newOutputStream(0).buffered().use { outputStream ->
                        ByteArray(DEFAULT_BUFFER_SIZE).let { bytes ->
                            // Stops copying as soon as the coroutine is no longer active
                            while (true) {
                                val read = inputStream.read(bytes)
                                if (read < 0 || !isActive) {
                                    break
                                }
                                outputStream.write(bytes, 0, read)
                            }
                        }
                        // This block's value is the result: false when cancellation stopped the
                        // copy before the stream ended.
                        isActive
                    }
                } catch (e: Exception) {
                    HyprMXLog.e("Unable to finish writing to DiskLruCache with exception: ${e.message}")
                    false
                } finally {
                    // The editor is always committed, even after a failed or cancelled write
                    try {
                        editor?.commit()
                        // A commit error turns an otherwise complete copy into a false result.
                        if (editor?.hasErrors() == true) {
                            HyprMXLog.e("There was an error during writing to the disk. key: $cacheKey")
                            return@use false
                        }
                    } catch (e: Exception) {
                        HyprMXLog.e("Unable to put to DiskLruCache with exception: ${e.message}")
                        try {
                            // Runs only when commit itself threw. Any IOException from abort is
                            // ignored so that the false result still stands.
                            editor?.abort()
                        } catch (ignored: IOException) {
                        }
                        return@use false
                    }
                }
            }
        }
    }

    override suspend fun getLength(cacheKey: String) = mutex.withLock {
        withContext(Dispatchers.IO) {
            if (!isInitialized()) {
                return@withContext 0L
            }
            val snapshot: DiskLruCache.Snapshot? = try {
                diskLruCache?.get(cacheKey)
            } catch (e: Exception) {
                HyprMXLog.e("Failed to get key, $cacheKey, from DiskLruCache", e)
                null
            }

            // use closes the snapshot after its length is read. A missing key or a failed lookup
            // both give 0.
            return@withContext snapshot?.use { it.getLength(0) } ?: 0L
        }
    }

    override suspend fun containsKeyDiskCache(key: String) = mutex.withLock {
        withContext(Dispatchers.IO) {
            if (!isInitialized()) {
                return@withContext false
            }

            val snapshot = try {
                diskLruCache?.get(key)
            } catch (e: Exception) {
                HyprMXLog.e("Failed to get from DiskLruCache: ${e.message}")
                return@withContext false
            }
            // The snapshot only proves that the key exists, so it is closed at once.
            return@withContext (snapshot != null).also {
                snapshot?.close()
            }
        }
    }

    override suspend fun removeFromDiskCache(key: String) = mutex.withLock {
        withContext(Dispatchers.IO) {
            if (!isInitialized()) {
                return@withContext false
            }

            return@withContext try {
                // Gives false when the cache reference is null.
                diskLruCache?.remove(key) ?: false
            } catch (e: IOException) {
                HyprMXLog.e("Exception removing $key from disk cache", e)
                false
            }
        }
    }

    override suspend fun getFilePathDiskCache(cacheKey: String, context: Context) = mutex.withLock {
        withContext(Dispatchers.IO) {
            // Builds the path without checking the cache, so a path comes back even for a missing
            // key. It uses the context argument, not the constructor's.
            File(context.filesDir.path + File.separator + CACHE_DIR).path + File.separator + cacheKey + ".0"
        }
    }

    override suspend fun clearAllCache(): Boolean = mutex.withLock {
        return withContext(Dispatchers.IO) {
            // An unopened cache is opened here but still reports false.
            if (!isInitialized()) {
                initialize()
                return@withContext false
            }

            try {
                diskLruCache?.flush()
                // After deleting and closing, initialize opens a fresh, empty cache in the same
                // folder. The catch branch also reopens it when any step throws.
                diskLruCache?.delete()
                diskLruCache?.close()
                HyprMXLog.d("DiskLRUCache cleared")
                initialize()
                return@withContext true
            } catch (e: IOException) {
                HyprMXLog.e("Exception clearing DiskLruCache", e)
                initialize()
                return@withContext false
            }
        }
    }

    companion object {
        private const val CACHE_DIR = "hyprmx_cache"
    }
}

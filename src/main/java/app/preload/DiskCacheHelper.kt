/*
 * Stores cached media as one file per cache key, with suspending calls to write from a stream,
 * check, measure, remove and locate a key's file, and to clear everything.
 */
package app.preload

import android.content.Context
import java.io.InputStream

/**
 * The files of the cached media, one per key.
 */
interface DiskCacheHelper {
    val size: Long
    suspend fun initialize(): Any?
    fun close()
    suspend fun putToDiskCache(cacheKey: String, inputStream: InputStream): Boolean
    suspend fun getLength(cacheKey: String): Long
    suspend fun containsKeyDiskCache(key: String): Boolean
    suspend fun removeFromDiskCache(key: String): Boolean
    suspend fun getFilePathDiskCache(cacheKey: String, context: Context): String
    suspend fun clearAllCache(): Boolean
}

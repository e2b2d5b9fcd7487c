package app.core

import app.preload.CacheController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs after the cache checks: reloads the cache state from disk, so what a check cleared is gone
 * from memory too.
 */
internal class ResetCache(
    private val controller: HyprMXController,
    private val distributorId: String,
    private val userId: String
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            (controller.applicationModule.cacheController as CacheController).initialize()
        }
    }
}

/*
 * Prepares the ad cache for a session. It initializes the CacheController, then runs three checks
 * one after another on the IO dispatcher: an id-change check, a VAST-version check and ResetCache.
 * Each step waits for the previous one, so the checks see an initialized cache.
 */
package app.core

import app.preload.CacheController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitCache(
    private val controller: HyprMXController
) {
    suspend fun run() {
        (controller.applicationModule.cacheController as CacheController).initialize()

        // Both ids come from applicationModule, so the check compares against whatever ids the
        // module currently holds.
        withContext(Dispatchers.IO) {
            DeleteCacheIfIdsChanged(
                controller,
                controller.applicationModule.distributorId,
                controller.applicationModule.userId
            ).run()
        }
        withContext(Dispatchers.IO) { DeleteCacheIfVastVersionUpdated(controller).run() }
        // ResetCache runs only after both clearing checks have finished.
        withContext(Dispatchers.IO) {
            ResetCache(
                controller,
                controller.applicationModule.distributorId,
                controller.applicationModule.userId
            ).run()
        }
    }
}

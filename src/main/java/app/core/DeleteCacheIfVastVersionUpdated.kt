/*
 * Clears the ad cache when the saved VAST cache version differs from the current version 3, then
 * records 3. A missing key reads as 0, so a fresh install clears the cache once and later runs
 * skip it.
 */
package app.core

import android.content.Context
import app.preload.CacheController
import com.hyprmx.android.sdk.utility.HyprMXLog

internal class DeleteCacheIfVastVersionUpdated(
    private val controller: HyprMXController
) {
    suspend fun run() {
        val sharedPreferences =
            controller.applicationModule.applicationContext.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
        val savedCacheVersion = sharedPreferences.getInt("vast_cache_version", 0)
        HyprMXLog.d("Saved HYPRMX_VAST_CACHE_VERSION: $savedCacheVersion")
        HyprMXLog.d("Current HYPRMX_VAST_CACHE_VERSION: 3")

        // Any saved value other than 3 counts as outdated, whether it is lower or higher.
        if (savedCacheVersion != 3) {
            (controller.applicationModule.cacheController as CacheController).clearCache()
            sharedPreferences.edit().putInt("vast_cache_version", 3).apply()
        }
    }
}

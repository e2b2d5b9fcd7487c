/*
 * Clears the ad cache whenever the distributor or user id differs from the pair saved in the
 * private preferences, then saves the new pair. On a first run nothing is stored yet, so the null
 * stored values never match and the cache is cleared once.
 */
package app.core

import android.content.Context
import app.preload.CacheController
import com.hyprmx.android.sdk.utility.HyprMXLog

internal class DeleteCacheIfIdsChanged(
    private val controller: HyprMXController,
    private val distributorId: String,
    private val userId: String
) {
    suspend fun run() {
        val sharedPreferences =
            controller.applicationModule.applicationContext.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
        val storedDistributorId = sharedPreferences.getString("distributor_id", null)
        val storedUserId = sharedPreferences.getString("user_id", null)

        // If either id changed, both are rewritten together, so the next comparison uses the
        // current pair.
        if (distributorId != storedDistributorId || userId != storedUserId) {
            HyprMXLog.d("Clearing cache because distributor id or user id was changed.")
            (controller.applicationModule.cacheController as CacheController).clearCache()
            sharedPreferences.edit()
                .putString("distributor_id", distributorId)
                .putString("user_id", userId)
                .apply()
        }
    }
}

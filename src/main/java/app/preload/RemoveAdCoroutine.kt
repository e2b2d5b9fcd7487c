/*
 * Removes a placement's ad from the in-memory cache and detaches it from its assets within the
 * cache controller's scope. It then saves both the asset and ad maps to disk.
 */
package app.preload

import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.withContext

suspend fun CacheController.removeAd(placementName: String) {
    HyprMXLog.d("remove ad with id $placementName")
    // Remove ad from cache

    val ad = adCacheMap[placementName]
    adCacheMap.remove(placementName)

    withContext(coroutineScope.coroutineContext) {
        removeAdFromAsset(placementName)
    }
    writeAssetsToDisk()
    writeAdsToDisk()
}

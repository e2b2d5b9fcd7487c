package app.preload

import com.hyprmx.android.sdk.utility.HyprMXErrorType as ErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Removes an asset from the disk cache
 *
 * @param assetKey key for the asset to remove
 */
private suspend fun CacheController.removeAssetFromDiskByAssetKey(assetKey: String) {
    HyprMXLog.d("Removing asset from disk with key: $assetKey")
    // The cast requires diskLruCacheHelper to be a DiskLruCacheHelperImpl, and any other type throws
    // ClassCastException.
    val success = (diskLruCacheHelper as DiskLruCacheHelperImpl).removeFromDiskCache(assetKey)

    // A failed removal is logged and reported rather than thrown, so the caller carries on.
    if (!success) {
        val errorMessageForMetaInfo = "There was an error removing the asset with assetKey: $assetKey"
        HyprMXLog.e(errorMessageForMetaInfo)
        clientErrorController.reportError(
            ErrorType.HYPRErrorTypeCacheJournal,
            errorMessageForMetaInfo,
            priority = 4,
        )
    }
}

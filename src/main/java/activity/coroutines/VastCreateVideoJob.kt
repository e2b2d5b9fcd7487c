package activity.coroutines

import com.hyprmx.android.sdk.activity.HyprMXVastViewController

suspend fun HyprMXVastViewController.vastCreateVideoJob() {
    // assetUrl must be non-null here, since !! throws otherwise. The asset is marked incomplete
    // before the file is removed.
    assetCache.setAssetIncomplete(vastAdUnit.assetUrl!!)
    assetCache.removeAssetFromDisk(vastAdUnit.assetUrl!!)
}

/*
 * Declares the SDK's placements by name: a suspending load from a JSON string with a bridge, a
 * check and a load for each named placement's ad, and four methods a placement's ad state is
 * reported through.
 */
package app.placement

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import com.hyprmx.android.sdk.placement.Placement

interface PlacementRegistry {

    suspend fun loadPlacement(placementsJsonString: String, bridge: PlacementImpl.PlacementBridge)

    fun isAdAvailable(placementName: String): Boolean

    fun loadAd(placementName: String)

    fun getPlacement(placementName: String): Placement

    val placements: Set<PlacementImpl>

    /**
     * Each of these four methods is annotated with RetainMethodSignature and takes the placement's
     * name first.
     */
    @RetainMethodSignature
    fun onAdExpired(placementName: String)

    @RetainMethodSignature
    fun onAdCleared(placementName: String)

    @RetainMethodSignature
    fun onLoadAdSuccess(placementName: String, available: Boolean)

    @RetainMethodSignature
    fun onLoadAdFailure(placementName: String, error: String)
}

package io.fenteno.managers

import android.os.SystemClock
import io.fenteno.api.FentenoServer
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation

/** Fetches presentations from the paywall's server and keeps the one on screen. */
object PLYPresentationManager {
    var cachedPresentation: PLYPresentation? = null
    var networkRequestDuration: Long? = null

    fun fetchPresentation(placementId: String): PLYPresentation? {
        val start = SystemClock.elapsedRealtime()
        val presentation = FentenoServer.presentation(placementId)
        networkRequestDuration = SystemClock.elapsedRealtime() - start
        return presentation
    }

    /** The plans of the presentation, with their store products fetched. */
    suspend fun fetchAllPlans(presentation: PLYPresentation): List<PLYPlan> {
        PLYProductsManager.fetchStoreProducts(presentation.plans)
        return presentation.plans
    }
}

/*
 * Each event copies the companion's shared fields into properties when it is constructed, so later
 * changes to the companion leave events already built untouched. The companion is one global
 * state, and addPlan and setSelectedPlan keep the plan list and the selection consistent by vendor
 * id.
 */
package io.fenteno.ext

import io.fenteno.models.PLYEventPropertyCarousel
import io.fenteno.models.PLYPlan

/**
 * An event of the paywall. Each event carries the fields of the paywall on screen, which the views
 * keep in the companion while it is shown.
 */
sealed class PLYEvent(val name: String) {
    class PresentationViewed(val networkRequestDuration: Long?) : PLYEvent("PRESENTATION_VIEWED")
    class PresentationClosed : PLYEvent("PRESENTATION_CLOSED")
    class StoreProductFetchFailed(val error: String?) : PLYEvent("STORE_PRODUCT_FETCH_FAILED")
    class CarouselSlideSwiped(val fromIndex: Int) : PLYEvent("CAROUSEL_SLIDE_SWIPED")

    /**
     * Evaluated at construction, so set the companion's fields before creating an event. The plan
     * ids and carousels are copied into new lists.
     */
    val properties: Map<String, Any?> = mapOf(
        "displayed_presentation" to displayedPresentation,
        "placement_id" to placementVendorId,
        "audience_id" to audienceVendorId,
        "ab_test_id" to abTestVendorId,
        "ab_test_variant_id" to abTestVariantVendorId,
        "deeplink_identifier" to fromDeeplink,
        "selected_plan" to selectedPlan?.vendorId,
        "content_id" to contentId,
        "purchasable_plans" to purchasablePlans.map { it.vendorId },
        "carousels" to carousels.toList(),
    )

    companion object {
        var displayedPresentation: String? = null
        var placementVendorId: String? = null
        var audienceVendorId: String? = null
        var abTestVendorId: String? = null
        var abTestVariantVendorId: String? = null
        var fromDeeplink = false
        var selectedPlan: PLYPlan? = null
        var contentId: String? = null
        val purchasablePlans = mutableListOf<PLYPlan>()
        val carousels = mutableListOf<PLYEventPropertyCarousel>()

        fun addPlan(plan: PLYPlan) {
            // A plan whose vendorId is already listed is ignored, so adding the same plan twice
            // keeps only the first.
            if (purchasablePlans.none { it.vendorId == plan.vendorId }) purchasablePlans.add(plan)
        }

        fun setSelectedPlan(planVendorId: String?) {
            // Selects only among plans already added. An id that hasn't been added yet, or null,
            // clears the selection, so call addPlan first.
            selectedPlan = purchasablePlans.firstOrNull { it.vendorId == planVendorId }
        }
    }
}

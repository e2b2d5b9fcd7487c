package io.fenteno.models

import io.fenteno.views.template.models.Component

/** A paywall screen as the server describes it: its component tree, its plans and its look. */
data class PLYPresentation(
    val id: String,
    val vendorId: String?,
    val placementVendorId: String?,
    val root: Component,
    val plans: List<PLYPlan> = emptyList(),
    val audienceVendorId: String? = null,
    val abTestVendorId: String? = null,
    val abTestVariantVendorId: String? = null,
    val backgroundColor: String? = null,
    val closeButtonColor: String? = null,
    val isCloseButtonVisible: Boolean = true,
    val defaultPlanVendorId: String? = null,
    val defaultPresentationVendorId: String? = null,
)

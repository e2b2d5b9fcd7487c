// Stand-in for the paywall service's server: it serves this app's one presentation, for placement "crown_android", with its three products and an animation.
package io.fenteno.api

import io.fenteno.ext.ActionType
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import io.fenteno.views.template.models.Action
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.models.PageControl
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Style

object FentenoServer {
    private val plans = listOf(
        PLYPlan("monthly", "Pro monthly", "monthly_subscription"),
        PLYPlan("annual", "Pro annual", "annual_subscription"),
        PLYPlan("esignature", "E-signature", "esignature_inapp_new"),
    )

    /** The animation file beside this one, on the class path. */
    private val animationUrl = FentenoServer::class.java.getResource("paywall_animation.json")!!.toString()

    fun presentation(placementId: String): PLYPresentation? {
        if (placementId != "crown_android") return null
        val root = Stack(
            listOf(
                Label("Go Pro", style = Style(fontSize = 28f, padding = 16, color = "#212121")),
                Label("No ads, unlimited history and e-signatures", style = Style(padding = 8, color = "#424242")),
                Lottie(animationUrl, style = Style(height = 80)),
                Carousel(
                    plans.map { planTile(it) },
                    style = Style(height = 140),
                    spaceBetweenTiles = 16,
                    pageControl = PageControl(Style(selectedColor = "#1565C0", unSelectedColor = "#BDBDBD")),
                ),
                Label(
                    "Continue",
                    style = Style(fontSize = 18f, padding = 16, color = "#FFFFFF", backgroundColor = "#1565C0"),
                    actions = listOf(Action(ActionType.purchase)),
                ),
            ),
            style = Style(padding = 16),
        )
        return PLYPresentation(
            id = "crown_android_presentation",
            vendorId = "crown_android_presentation",
            placementVendorId = placementId,
            root = root,
            plans = plans,
            backgroundColor = "#FFFFFF",
            closeButtonColor = "#212121",
            defaultPlanVendorId = plans.first().vendorId,
        )
    }

    private fun planTile(plan: PLYPlan) = Stack(
        listOf(Label("${plan.name}\n{{price}}", planVendorId = plan.vendorId, style = Style(fontSize = 18f, color = "#212121"))),
        style = Style(padding = 24, backgroundColor = "#EEEEEE", selectedBackgroundColor = "#BBDEFB"),
        actions = listOf(Action(ActionType.select_plan, planVendorId = plan.vendorId)),
    )
}

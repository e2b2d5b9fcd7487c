/*
 * Shows a component's text with its plan's store price filled in, refreshes it through update, and
 * colours the text by selection state on top of the background that FentenoView sets.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.managers.PLYProductsManager
import io.fenteno.views.parseColor
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.views.FentenoView

class LabelView(context: Context, component: Label) : FentenoView<Label>(context, component) {
    override val view = TextView(context).apply { gravity = Gravity.CENTER }

    override fun setup(parent: ViewGroup) {
        // textSize takes the size in sp.
        component.style().fontSize?.let { view.textSize = it }
        super.setup(parent)
        update()
    }

    /** Shows the text with the store price of its plan, or nothing for a price the store hasn't given. */
    fun update() {
        // With no plan of that vendor id, or no store product yet, the price is empty: "Only
        // {{price}}" shows "Only ", and shows "Only 4.99" once the product has that price.
        val plan = PLYEvent.purchasablePlans.firstOrNull { it.vendorId == component.planVendorId }
        val price = PLYProductsManager.storeProduct(plan?.storeProductId)?.price.orEmpty()
        view.text = component.text.replace("{{price}}", price)
    }

    override fun updateState(componentState: ComponentState, actionType: ActionType?) {
        super.updateState(componentState, actionType)
        val style = component.style()
        // A selected label uses selectedColor if it is set, else color; black is the default
        // handed to parseColor.
        val color = if (componentState == ComponentState.selected) style.selectedColor ?: style.color else style.color
        view.setTextColor(color.parseColor(Color.BLACK))
    }
}

/*
 * Lays a Stack's children in a LinearLayout, side by side when horizontal and one below the other
 * otherwise; the base setup registers the container before addChildren builds them.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import io.fenteno.views.template.models.Stack

class StackView(context: Context, component: Stack) : ContainerView<Stack>(context, component) {
    override val view = LinearLayout(context).apply {
        orientation = if (component.horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        addChildren()
    }
}

/*
 * Lays a Frame's children over each other in a FrameLayout; the base setup registers the container
 * before addChildren builds them.
 */
package io.fenteno.views.template.containers

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import io.fenteno.views.template.models.Frame

class FrameView(context: Context, component: Frame) : ContainerView<Frame>(context, component) {
    override val view = FrameLayout(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        addChildren()
    }
}

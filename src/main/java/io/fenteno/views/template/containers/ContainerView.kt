package io.fenteno.views.template.containers

import android.content.Context
import android.view.ViewGroup
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.getComponentView
import io.fenteno.views.px
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.models.ParentComponent
import io.fenteno.views.template.views.FentenoView

/** The view of a component that holds others. It registers with the presentation on screen when set up. */
abstract class ContainerView<T : ParentComponent>(context: Context, component: T) : FentenoView<T>(context, component) {
    abstract override val view: ViewGroup
    val children = mutableListOf<FentenoView<*>>()

    /** The children that aren't containers: the presentation reaches each container itself, these only through it. */
    private val leaves get() = children.filterNot { it is ContainerView<*> }

    val componentMinWidth: Int? get() = component.style().minWidth?.let { px(it) }
    val componentMaxWidth: Int? get() = component.style().maxWidth?.let { px(it) }
    val componentMinHeight: Int? get() = component.style().minHeight?.let { px(it) }
    val componentMaxHeight: Int? get() = component.style().maxHeight?.let { px(it) }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        PLYViewController.addContainer(this)
    }

    /** Adds a view for each component of this container, sized as its style says. */
    protected fun addChildren() {
        component.components().forEach { child ->
            val childView = getComponentView(view, child) ?: return@forEach
            children.add(childView)
            // Set up before it is added, so that layout params a child sets itself are converted to this container's.
            childView.setup(view)
            val childComponentView = childView.componentView
            if (childComponentView.layoutParams == null) {
                childComponentView.layoutParams = ViewGroup.LayoutParams(
                    childComponentView.computeWidth(child.style().width, ViewGroup.LayoutParams.MATCH_PARENT),
                    childComponentView.computeHeight(child.style().height, ViewGroup.LayoutParams.WRAP_CONTENT),
                )
            }
            view.addView(childComponentView)
        }
    }

    fun applyDimensionsConstraints() {
        componentMinWidth?.let { view.minimumWidth = it }
        componentMinHeight?.let { view.minimumHeight = it }
    }

    override fun onDisplayed() {
        super.onDisplayed()
        leaves.forEach { it.onDisplayed() }
    }

    override fun onHidden() {
        super.onHidden()
        leaves.forEach { it.onHidden() }
    }

    override fun onDestroy() {
        super.onDestroy()
        leaves.forEach { it.onDestroy() }
    }
}

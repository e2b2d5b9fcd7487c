/*
 * Gives each component's view its common behaviour. setup applies padding and a click listener,
 * draw applies alpha and the background for the current state, and a tap runs the component's
 * actions through PLYViewController. Subclasses supply the widget and may override the display and
 * destroy hooks, which ContainerView forwards to its leaves.
 */
package io.fenteno.views.template.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.views.parseColor
import io.fenteno.views.px
import io.fenteno.views.template.PLYViewController
import io.fenteno.views.template.models.Action
import io.fenteno.views.template.models.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The view of one component. Its coroutines run on the main thread until onDestroy. setup runs
 * once, from its container or, for a view added by other code, when it is first attached.
 */
abstract class FentenoView<T : Component>(open val context: Context, open val component: T) : CoroutineScope {
    /**
     * A supervisor job, so one failing action coroutine doesn't cancel the others; onDestroy
     * cancels it, which ends any actions still running.
     */
    private val job = SupervisorJob()
    /**
     * This is built on each read from the job and the main dispatcher, so launched actions may
     * touch views.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    abstract val view: View
    val componentView: View get() = view

    var isSetup = false
        private set
    /**
     * Kept so that draw can repaint with the last state.
     */
    private var state = ComponentState.normal

    open fun setup(parent: ViewGroup) {
        isSetup = true
        // The same padding goes on all four sides: 8 becomes px(8) on each side.
        component.style().padding?.let { px(it) }?.let { view.setPadding(it, it, it, it) }
        if (component.actions().isNotEmpty()) {
            view.setOnClickListener {
                // Each tap launches one coroutine that runs the actions in list order, and each
                // suspending call ends before the next starts, so a select_plan listed before a
                // purchase is applied first.
                launch { component.actions().forEach { startAction(it) } }
            }
        }
        draw()
    }

    open fun draw() {
        view.alpha = component.style().alpha ?: 1f
        updateState(state)
    }

    open fun updateState(componentState: ComponentState, actionType: ActionType? = null) {
        state = componentState
        val style = component.style()
        // A selected view takes selectedBackgroundColor, else backgroundColor. If there is no
        // colour but a selected one is set, the background goes transparent, so leaving selection
        // clears it. With neither colour, the background is left as it is.
        val color = if (componentState == ComponentState.selected) style.selectedBackgroundColor ?: style.backgroundColor else style.backgroundColor
        if (color != null) view.setBackgroundColor(color.parseColor(Color.TRANSPARENT))
        else if (style.selectedBackgroundColor != null) view.setBackgroundColor(Color.TRANSPARENT)
    }

    suspend fun startAction(action: Action) {
        when (action.type) {
            ActionType.select_plan -> PLYViewController.applySelectedForPlan(component, action.planVendorId, isTap = true)
            ActionType.select_presentation ->
                PLYViewController.applySelectedForPresentation(component, action.presentationVendorId, isTap = true)
            ActionType.close -> PLYViewController.processAction(PLYPresentationAction.CLOSE, PLYPresentationActionParameters())
            // A purchase with no plan of its own buys the plan selected on screen.
            ActionType.purchase -> {
                val planVendorId = action.planVendorId ?: PLYViewController.current?.selectedPlanId
                // If no purchasable plan has that vendor id, plan is null and processAction's own
                // handling buys nothing.
                val plan = PLYEvent.purchasablePlans.firstOrNull { it.vendorId == planVendorId }
                PLYViewController.processAction(PLYPresentationAction.PURCHASE, PLYPresentationActionParameters(plan = plan))
            }
            ActionType.open_presentation -> PLYViewController.processAction(
                PLYPresentationAction.OPEN_PRESENTATION,
                PLYPresentationActionParameters(presentation = action.presentationVendorId),
            )
        }
    }

    open fun onDisplayed() {}

    open fun onHidden() {}

    open fun onDestroy() {
        cancel()
    }
}

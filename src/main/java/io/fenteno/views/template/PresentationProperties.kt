/*
 * Keeps track of the container views built for one presentation and keeps plan and presentation
 * selection highlighting consistent across them. At construction it walks the component tree to
 * count how many containers to expect, and addContainer notifies PLYViewController when about 90%
 * of them have registered. Selection changes go through applySelectedForPlan or
 * applySelectedForPresentation. Each one stores the new id, clears the old matches, then marks
 * matching containers, their children and carousels as selected on the main thread. Only
 * containers reporting isSetup take part, through containersSetup, and lifecycle calls are fanned
 * out to those same containers.
 */
package io.fenteno.views.template

import io.fenteno.ext.ActionType
import io.fenteno.ext.ComponentState
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import io.fenteno.views.template.containers.CarouselView
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.ParentComponent
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.views.FentenoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class PresentationProperties(
    val presentation: PLYPresentation,
    val containers: MutableList<ContainerView<*>> = mutableListOf(),
    var selectedPlanId: String? = null,
    var selectedPresentationId: String? = null,
) {

    var callbackPaywallClose: (() -> Unit)? = null
    var callbackPaywallLoaded: ((success: Boolean) -> Unit)? = null
    var callbackResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null
    /**
     * Expected container count, filled once by the init block through countNumberOfContainers and
     * used only as the load threshold in addContainer.
     */
    private var numberOfContainers = 0
    init {
        countNumberOfContainers(presentation.root)
    }
    fun addContainer(
        containerView: ContainerView<*>,
    ) {
        // Duplicates are rejected, so the size grows by one per distinct view, which the exact
        // equality check below relies on.
        if (containers.contains(containerView)) return
        containers.add(containerView)
        // The threshold is 90% rounded. For example, 10 expected gives 9.0, so this fires on the
        // ninth distinct add, and 3 expected gives 2.7, which rounds to 3. With 0 expected the
        // threshold is 0, and since the size is at least 1 after an add, this never fires.
        if (containers.size == (numberOfContainers * 0.9).roundToInt()) {
            PLYViewController.onContainersLoaded()
        }
    }

    /**
     * View constraints are applied on the main thread, and only to containers that are already set
     * up.
     */
    suspend fun applyDimensionsConstraints() = withContext(Dispatchers.Main) {
        containersSetup().forEach { container ->
            container.applyDimensionsConstraints()
        }
    }

    suspend fun applySelectedForPlan(
        component: Component?,
        planVendorId: String?,
        reset: Boolean,
    ) {
        // Selecting the id that is already stored is a no-op, and this includes null when nothing
        // is selected.
        if (selectedPlanId == planVendorId) return
        // A non-null component that is not a set-up container or a child of one aborts the change.
        // A null component always passes, which is how restoreState calls in.
        if (!hasComponent(component)) return
        val previousSelectedPlanId = selectedPlanId
        selectedPlanId = planVendorId
        PLYEvent.setSelectedPlan(planVendorId)
        // With reset, containers whose first action targets a different, non-null plan go back to
        // normal. Without reset, the previous plan is cleared instead by removeSelectedForPlan
        // further down.
        val containersToReset = when (reset) {
            true -> containersSetup().filter {
                it.component.actions().firstOrNull()?.planVendorId != null && it.component.actions()
                    .firstOrNull()?.planVendorId != planVendorId
            }

            else -> listOf()
        }
        val carousels = containersSetup().filterIsInstance<CarouselView>()
        // A view matches when its first action names this plan, or when that action is a purchase
        // with no plan id, so generic purchase buttons follow whichever plan is selected.
        val children = containersSetup().flatMap { it.children }.filter {
            it.component.actions()
                .firstOrNull()?.planVendorId == planVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.purchase
                    && it.component.actions().firstOrNull()?.planVendorId == null)
        }
        val containers = containersSetup().filter {
            (it.component.actions()
            .firstOrNull()?.planVendorId == planVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.purchase
                    && it.component.actions().firstOrNull()?.planVendorId == null))
        }

        // coroutineScope returns only after both the launched deselection and the main-thread
        // state updates have finished.
        coroutineScope {
            launch(Dispatchers.Main) {
                if (reset.not()) {
                    previousSelectedPlanId?.let { removeSelectedForPlan(it) }
                }
            }

            withContext(Dispatchers.Main) {
                containersToReset.forEach { container ->
                    container.updateState(componentState = ComponentState.normal)
                }
                children.forEach {
                    it.updateState(
                        componentState = ComponentState.selected,
                        actionType = ActionType.select_plan
                    )
                }
                containers.forEach {
                    it.updateState(
                        componentState = ComponentState.selected,
                        actionType = ActionType.select_plan
                    )
                }
                // Carousels get the plan id separately so they can react to the selection; this
                // step is skipped when the id is null.
                if (planVendorId != null) carousels.forEach {
                    it.selectedPlan(planVendorId)
                }
            }
        }
    }

    /**
     * Presentation counterpart of applySelectedForPlan. It matches open_presentation actions
     * instead of purchase, marks views with select_presentation, reports no event and retries once
     * when nothing matches.
     */
    suspend fun applySelectedForPresentation(
        component: Component?,
        presentationVendorId: String?,
        reset: Boolean,
    ) {
        if (selectedPresentationId == presentationVendorId) return
        if (!hasComponent(component)) return
        val previousPresentationId = selectedPresentationId
        selectedPresentationId = presentationVendorId
        val containersToReset = when (reset) {
            true -> containersSetup().filter {
                it.component.actions().firstOrNull()?.presentationVendorId != null && it.component.actions()
                    .firstOrNull()?.presentationVendorId != presentationVendorId
            }

            else -> listOf()
        }
        var carousels = containersSetup().filterIsInstance<CarouselView>()
        var children = containersSetup().flatMap { it.children }.filter {
            it.component.actions()
                .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.open_presentation
                    && it.component.actions().firstOrNull()?.presentationVendorId == null)
        }
        var containers = containersSetup().filter {
            (it.component.actions()
            .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.open_presentation
                    && it.component.actions().firstOrNull()?.presentationVendorId == null))
        }

        // Views for the target presentation may still be registering. After 500 ms the carousels,
        // children and containers are queried again, and that second result is used even if it is
        // still empty. containersToReset is not recomputed.
        if (children.isEmpty() && containers.isEmpty()) {
            // No matching views yet
            delay(500)
            carousels = containersSetup().filterIsInstance<CarouselView>()
            children = containersSetup().flatMap { it.children }.filter {
                it.component.actions()
                    .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                    .firstOrNull()?.type == ActionType.open_presentation
                        && it.component.actions().firstOrNull()?.presentationVendorId == null)
            }
            containers = containersSetup().filter {
                (it.component.actions()
                .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                    .firstOrNull()?.type == ActionType.open_presentation
                        && it.component.actions().firstOrNull()?.presentationVendorId == null))
            }
        }
        coroutineScope {
            launch(Dispatchers.Main) {
                if (reset.not()) {
                    previousPresentationId?.let { removeSelectedForPresentation(it) }
                }
            }
            withContext(Dispatchers.Main) {
                containersToReset.forEach { container ->
                    container.updateState(componentState = ComponentState.normal)
                }
                children.forEach {
                    it.updateState(
                        componentState = ComponentState.selected,
                        actionType = ActionType.select_presentation
                    )
                }
                containers.forEach {
                    it.updateState(
                        componentState = ComponentState.selected,
                        actionType = ActionType.select_presentation
                    )
                }
                if (presentationVendorId != null) carousels.forEach {
                    it.selectedPresentation(presentationVendorId)
                }
            }
        }
    }

    /**
     * Filters a copy made by toList, so callers iterating the result are not affected by
     * containers added in the meantime.
     */
    fun containersSetup(): List<ContainerView<*>> = containers.toList().filter { it.isSetup }

    /**
     * Each ParentComponent or Scroll counts as one container, and leaves add nothing. A Carousel
     * counts itself but not its items. For example, root parent → scroll → carousel with three
     * items gives 3.
     */
    fun countNumberOfContainers(component: Component) {
        when (component) {
            is ParentComponent -> {
                numberOfContainers++
                when (component) {
                    is Carousel -> return
                    else -> {}
                }
                component.components().forEach { countNumberOfContainers(it) }
            }
            is Scroll -> {
                numberOfContainers++
                countNumberOfContainers(component.child)
            }
            else -> {}
        }

    }

    fun hasComponent(component: Component?): Boolean {
        val container = component?.let {
            containersSetup().firstOrNull { it.component == component } }
        val child = component?.let {
            containersSetup().flatMap { it.children }.firstOrNull { it.component == component } }
        // A null component counts as present, so callers with no source component can still change
        // the selection.
        return if (component == null) true else container != null || child != null
    }

    fun onDestroy() {
        containersSetup().forEach { it.onDestroy() }
    }

    fun onDisplayed() {
        containersSetup().forEach { it.onDisplayed() }
    }

    fun onHidden() {
        containersSetup().forEach { it.onHidden() }
    }

    /**
     * Uses the same matching rule as applySelectedForPlan. If planVendorId is null, every view
     * whose first action has no plan id matches, including views with no actions. The state is
     * updated on the caller's thread.
     */
    fun removeSelectedForPlan(planVendorId: String?) {
        val children = containersSetup().flatMap { it.children }.filter {
            it.component.actions()
                .firstOrNull()?.planVendorId == planVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.purchase
                    && it.component.actions().firstOrNull()?.planVendorId == null)
        }
        val containers = containersSetup().filter {
            (it.component.actions()
            .firstOrNull()?.planVendorId == planVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.purchase
                    && it.component.actions().firstOrNull()?.planVendorId == null))
        }
        children.forEach {
            it.updateState(ComponentState.normal)
        }
        containers.forEach {
            it.updateState(ComponentState.normal)
        }
    }

    /**
     * Mirror of removeSelectedForPlan, keyed on presentation ids and open_presentation actions.
     */
    fun removeSelectedForPresentation(presentationVendorId: String?) {
        val children = containersSetup().flatMap { it.children }.filter {
            it.component.actions()
                .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.open_presentation
                    && it.component.actions().firstOrNull()?.presentationVendorId == null)
        }

        val containers = containersSetup().filter {
            (it.component.actions()
            .firstOrNull()?.presentationVendorId == presentationVendorId || (it.component.actions()
                .firstOrNull()?.type == ActionType.open_presentation
                    && it.component.actions().firstOrNull()?.presentationVendorId == null))
        }
        children.forEach {
            it.updateState(ComponentState.normal)
        }
        containers.forEach {
            it.updateState(ComponentState.normal)
        }
    }

    /**
     * The stored ids are cleared first. The old ids are then sent back through PLYViewController
     * with a null component and reset set to true. The result is the last registered listener's
     * restoreState, or null when there are no listeners.
     */
    suspend fun restoreState(): Unit? {
        val previousSelectedPlanId = selectedPlanId
        selectedPlanId = null
        PLYViewController.applySelectedForPlan(null, previousSelectedPlanId, true)
        val previousSelectedPresentationId = selectedPresentationId
        selectedPresentationId = null
        PLYViewController.applySelectedForPresentation(null, previousSelectedPresentationId, true)
        return withContext(Dispatchers.Main) {
            PLYViewController.listeners.lastOrNull()?.restoreState()
        }
    }

    /**
     * Asks for focus on the first set-up container whose first action is select_presentation, then
     * on the first such child. When both exist, the child's request comes second.
     */
    fun setupFocus() {
        containersSetup()
            .filter { it.component.actions().isNotEmpty() }
            .firstOrNull {
                it.component.actions()
                    .firstOrNull()?.type == ActionType.select_presentation
            }
            .run {
                this?.componentView?.requestFocus()
            }
        containersSetup()
            .flatMap { it.children }
            .filter { it.component.actions().isNotEmpty() }
            .firstOrNull { it.component.actions().firstOrNull()?.type == ActionType.select_presentation }
            .run {
                this?.componentView?.requestFocus()
            }
    }

    /**
     * Equality covers the mutable selection ids and containers list, so the result changes as
     * selection changes or containers register.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PresentationProperties) return false

        if (presentation != other.presentation) return false
        if (containers != other.containers) return false
        if (selectedPlanId != other.selectedPlanId) return false
        if (selectedPresentationId != other.selectedPresentationId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines fields with the usual 31 multiplier; a null id contributes 0.
        var result = presentation.hashCode()
        result = 31 * result + containers.hashCode()
        result = 31 * result + (selectedPlanId?.hashCode() ?: 0)
        result = 31 * result + (selectedPresentationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PresentationProperties(presentation=$presentation, containers=$containers, selectedPlanId=$selectedPlanId, selectedPresentationId=$selectedPresentationId)"
    }
}

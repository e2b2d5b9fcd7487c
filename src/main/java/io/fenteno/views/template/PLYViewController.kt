package io.fenteno.views.template

import io.fenteno.ext.PLYPresentationAction
import io.fenteno.ext.PLYPresentationActionParameters
import io.fenteno.ext.PLYProductViewResult
import io.fenteno.models.PLYPlan
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.containers.ContainerView
import io.fenteno.views.template.models.Component

/**
 * The paywall views on screen: their presentations in the order they opened, the one shown, its
 * result, and the actions its components ask for.
 */
object PLYViewController {
    val presentations = linkedMapOf<String, PresentationProperties>()
    var currentPresentationId: String? = null
    val current: PresentationProperties? get() = presentations[currentPresentationId]

    /** The view models of the paywall views alive, the newest last. */
    val listeners = mutableListOf<PLYTemplateViewModel>()

    var planToBuy: PLYPlan? = null
    var purchaseResult: PLYProductViewResult? = null
    var defaultCallbackResultHandler: ((PLYProductViewResult, PLYPlan?) -> Unit)? = null

    /** Set by an app that handles the paywall's actions itself, such as a log-in. */
    var paywallActionHandler: ((PLYPresentationAction, PLYPresentationActionParameters) -> Unit)? = null

    fun addContainer(containerView: ContainerView<*>) {
        current?.addContainer(containerView)
    }

    fun onContainersLoaded() {
        listeners.lastOrNull()?.onContainersLoaded()
    }

    suspend fun applyDimensionsConstraints() {
        current?.applyDimensionsConstraints()
    }

    /** A tap resets the other plans' containers; otherwise only the plan selected before is cleared. */
    suspend fun applySelectedForPlan(componentId: Component?, defaultPlanVendorId: String?, isTap: Boolean = false) {
        current?.applySelectedForPlan(componentId, defaultPlanVendorId, isTap)
    }

    suspend fun applySelectedForPresentation(componentId: Component?, defaultPresentationVendorId: String?, isTap: Boolean = false) {
        current?.applySelectedForPresentation(componentId, defaultPresentationVendorId, isTap)
    }

    /** Shows the store prices again, once the products are there. */
    fun updateAllLabels() {
        current?.containersSetup()?.flatMap { it.children }?.filterIsInstance<LabelView>()?.forEach { it.update() }
    }

    fun setupFocus() {
        current?.setupFocus()
    }

    suspend fun restoreState() {
        current?.restoreState()
    }

    fun processAction(action: PLYPresentationAction, parameters: PLYPresentationActionParameters) {
        paywallActionHandler?.let { return it(action, parameters) }
        val model = listeners.lastOrNull() ?: return
        when (action) {
            PLYPresentationAction.CLOSE -> current?.callbackPaywallClose?.invoke() ?: model.close()
            PLYPresentationAction.PURCHASE -> parameters.plan?.let {
                planToBuy = it
                model.purchase(it)
            }
            PLYPresentationAction.OPEN_PRESENTATION -> parameters.presentation?.let { model.openPresentation(it) }
        }
    }
}

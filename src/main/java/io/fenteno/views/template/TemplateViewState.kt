/*
 * PLYTemplateViewModel sends these through its shared flow; the objects carry no data, and the
 * classes carry what their step needs.
 */
package io.fenteno.views.template

import io.fenteno.ext.PLYAlertMessage
import io.fenteno.models.PLYPlan

/** What the paywall view is asked to do next. */
sealed class TemplateViewState {
    class ConfirmPurchase(val name: String?, val plan: PLYPlan, val onCancelled: (() -> Unit)?) : TemplateViewState()
    /**
     * block is null for store errors, which PLYTemplateViewModel shows this way.
     */
    class DisplayAlert(val alert: PLYAlertMessage, val block: (() -> Unit)?) : TemplateViewState()
    object Loaded : TemplateViewState()
    class OpenPresentation(val id: String) : TemplateViewState()
    object RefreshPresentation : TemplateViewState()
    object RestoreState : TemplateViewState()
    object Empty : TemplateViewState()
}

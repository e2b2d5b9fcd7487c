package app.presentation

import app.placement.PlacementImpl
import com.hyprmx.android.sdk.annotation.RetainMethodSignature

/**
 * Presentation status holder that can also be updated with a placement.
 */
interface PresentationStatusView : PresentationStatusHolder {

    /**
     * Updates the view with [placement].
     */
    suspend fun handleStatusUpdate(placement: PlacementImpl)

    /**
     * Declared again so this interface also carries the retain annotation.
     */
    @get:RetainMethodSignature
    override val presentationStatus: String?
}

package app.presentation

import com.hyprmx.android.sdk.annotation.RetainMethodSignature

/**
 * Interface for the status of the presentation container
 */
interface PresentationStatusHolder {

    /**
     * Gets the presentation status of the presentation
     */
    @get:RetainMethodSignature
    val presentationStatus: String?

    /**
     * Attaches a listener for status events
     */
    fun attachListener(adState: AdState)
}

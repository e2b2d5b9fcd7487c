package app.error

import com.hyprmx.android.sdk.utility.HyprMXErrorType

/**
 * Reports an error of the SDK to the ad service.
 */
interface ErrorReporter {
    fun reportError(hyprMXErrorType: HyprMXErrorType, errorMessage: String, priority: Int = 3)
}

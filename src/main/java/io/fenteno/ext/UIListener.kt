package io.fenteno.ext

/** Shows the paywall's alerts in the app's own way. */
interface UIListener {
    fun onAlert(alert: PLYAlertMessage)
}

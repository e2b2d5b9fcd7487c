package io.fenteno.ext

/** Where the store stands with the purchase of the paywall on screen. */
sealed class State {
    object Empty : State()
    object PurchaseComplete : State()
    class Error(val alert: PLYAlertMessage) : State()
}

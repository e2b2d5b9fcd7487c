package io.fenteno.ext

import io.fenteno.models.PLYPlan

/** Where the store stands with the purchase of the paywall on screen. */
sealed class State {
    object Empty : State()
    class PurchaseComplete(val plan: PLYPlan?) : State()
    class Error(val alert: PLYAlertMessage) : State()
}

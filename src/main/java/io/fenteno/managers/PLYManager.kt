/*
 * Logs paywall events with their properties and starts a plan's purchase through the store
 * manager.
 */
package io.fenteno.managers

import android.app.Activity
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYLogger
import io.fenteno.ext.State
import io.fenteno.models.PLYPlan

object PLYManager {
    fun newEvent(event: PLYEvent) {
        PLYLogger.d("Event ${event.name} ${event.properties}")
    }

    /** Buys the plan's store product; the outcome arrives as PLYStoreManager's state. */
    fun purchase(activity: Activity, plan: PLYPlan) {
        // Finds only products that PLYProductsManager has already fetched. If this plan's product
        // wasn't fetched, the state becomes an error with the generic purchase alert.
        val product = PLYProductsManager.storeProduct(plan.storeProductId)
        if (product == null) {
            PLYLogger.e("No store product ${plan.storeProductId} for plan ${plan.vendorId}")
            PLYStoreManager.updateState(State.Error(PLYStoreManager.purchaseError(null)))
            return
        }
        PLYStoreManager.purchase(activity, product)
    }
}

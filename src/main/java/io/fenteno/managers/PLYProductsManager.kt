/*
 * Queries the store for the plans' product ids and merges the answer into a kept list, which
 * storeProduct and hasStoreProducts read.
 */
package io.fenteno.managers

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import io.fenteno.models.PLYPlan

/** The store products of the paywall's plans, as the store last listed them. */
object PLYProductsManager {
    private val storeProducts = mutableListOf<SkuDetails>()

    fun hasStoreProducts() = storeProducts.isNotEmpty()

    fun storeProduct(productId: String?): SkuDetails? = storeProducts.firstOrNull { it.sku == productId }

    suspend fun fetchStoreProducts(plans: List<PLYPlan>): List<SkuDetails> {
        val productIds = plans.map { it.storeProductId }
        // The same ids are queried both as subscriptions and as one-time products, so a product is
        // found whichever type it is. Each query returns an empty list while there is no billing
        // client.
        val found = PLYStoreManager.queryProducts(BillingClient.SkuType.SUBS, productIds) +
            PLYStoreManager.queryProducts(BillingClient.SkuType.INAPP, productIds)
        // A kept product is replaced when the store returns the same sku, and products not
        // returned stay. For example, kept A and B with B found again gives A plus the new B.
        storeProducts.removeAll { old -> found.any { it.sku == old.sku } }
        storeProducts.addAll(found)
        return found
    }
}

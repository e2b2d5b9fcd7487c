/*
 * Holds one billing client, created on first connect, and publishes every purchase outcome through
 * the state flow. connect must succeed first: without a client, queries return empty lists and a
 * purchase sets an error state. A purchase's result arrives later in onPurchasesUpdated, which
 * maps the response code to PurchaseComplete, Empty or Error.
 */
package io.fenteno.managers

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.fenteno.R
import io.fenteno.ext.PLYAlertMessage
import io.fenteno.ext.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The paywall's side of Play Billing: the connection, the product queries and the purchase state. */
object PLYStoreManager : PurchasesUpdatedListener {
    val state = MutableStateFlow<State>(State.Empty)
    private var billingClient: BillingClient? = null

    fun updateState(newState: State) {
        state.value = newState
    }

    /** The paywall of this app never sells a single content item. */
    fun getContentId(): String? = null

    fun getStoreType() = "Google Play Store"

    /** Connects to the store; false when it can't be reached. */
    suspend fun connect(context: Context): Boolean {
        // The client is built with the application context, so it keeps no activity alive. It is
        // reused until the service disconnects.
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this).enablePendingPurchases().build().also { billingClient = it }
        if (client.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // isActive guards against resuming a cancelled continuation. Any response
                    // other than OK resumes with false.
                    if (continuation.isActive) continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }

                override fun onBillingServiceDisconnected() {
                    // Dropping the client makes the next connect build a new one; until then,
                    // queries and purchases find no client.
                    billingClient = null
                }
            })
        }
    }

    suspend fun queryProducts(type: String, productIds: List<String>): List<SkuDetails> {
        val client = billingClient ?: return emptyList()
        val params = SkuDetailsParams.newBuilder().setSkusList(productIds).setType(type).build()
        // The response code is ignored, and a null list of details becomes an empty list.
        return suspendCancellableCoroutine { continuation ->
            client.querySkuDetailsAsync(params) { _, details -> continuation.resume(details.orEmpty()) }
        }
    }

    fun purchase(activity: Activity, product: SkuDetails) {
        // updateState returns Unit, so this return is an early exit that reports the generic
        // purchase error.
        val client = billingClient ?: return updateState(State.Error(purchaseError(null)))
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            // OK with a null or empty purchase list falls through to the error branch, not to
            // success.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() ->
                updateState(State.PurchaseComplete)
            // A cancellation resets the state to Empty instead of reporting an Error.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> updateState(State.Empty)
            else -> updateState(State.Error(purchaseError(billingResult.debugMessage)))
        }
    }

    /**
     * An empty debug message is turned into null, the same as when there is no message at all.
     */
    fun purchaseError(message: String?) = PLYAlertMessage(
        titleKey = R.string.ply_alert_purchase_failed_title,
        contentKey = R.string.ply_alert_purchase_failed_content,
        buttonKey = android.R.string.ok,
        contentMessage = message?.takeIf { it.isNotEmpty() },
    )
}

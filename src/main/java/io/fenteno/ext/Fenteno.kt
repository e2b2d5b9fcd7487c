package io.fenteno.ext

import com.android.billingclient.api.SkuDetails
import io.fenteno.managers.PLYProductsManager

/** The paywall's entry point for the app. */
object Fenteno {
    /** Set by an app that shows the paywall's alerts itself, instead of the built-in dialog. */
    var uiListener: UIListener? = null

    /** This app never logs its users in to the paywall, so each of them is anonymous to it. */
    fun isAnonymous(): Boolean = true

    /** Fetches again the store products of every plan the paywall knows. */
    suspend fun allProducts(): List<SkuDetails> = PLYProductsManager.fetchStoreProducts(PLYEvent.purchasablePlans.toList())
}

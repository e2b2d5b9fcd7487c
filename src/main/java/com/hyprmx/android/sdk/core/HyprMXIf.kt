/*
 * Declares the SDK's entry points. Three initialize overloads add, in turn, a consent status and a
 * debug flag. The result arrives through the nested HyprMXInitializationListener, and
 * getInitializationState reports progress as a HyprMXState. Callers can look up placements by name
 * or get them all as a set, and can set the consent status, mediation details and Unity version.
 */
package com.hyprmx.android.sdk.core

import android.content.Context
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.placement.Placement

/**
 * The SDK's caller API.
 */
interface HyprMXIf {
    fun initialize(context: Context, distributorId: String?, userId: String?, initializationListener: HyprMXInitializationListener?)

    fun initialize(context: Context, distributorId: String?, userId: String?, consentStatus: ConsentStatus, initializationListener: HyprMXInitializationListener?)

    fun initialize(context: Context, distributorId: String?, userId: String?, consentStatus: ConsentStatus, debugMode: Boolean, initializationListener: HyprMXInitializationListener?)

    fun getInitializationState(): HyprMXState

    fun getPlacement(placementName: String): Placement

    fun getPlacements(): Set<Placement>

    fun sessionToken(): String?

    fun setConsentStatus(consentStatus: ConsentStatus)

    fun setMediationProvider(mediationProvider: String?, mediationProviderVersion: String?, mediationAdapterVersion: String?)

    fun setUnityVersion(unityVersionNumber: String?)

    interface HyprMXInitializationListener {
        fun initializationComplete()

        fun initializationFailed()
    }
}

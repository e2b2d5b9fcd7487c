package com.hyprmx.android.sdk.utility

/**
 * Saves an offer's picture to the device (its obfuscated name); used by the full-screen offers.
 */
interface k0_2 {
    suspend fun savePhoto(url: String)
}

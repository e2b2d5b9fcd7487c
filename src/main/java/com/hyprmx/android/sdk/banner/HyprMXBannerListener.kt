package com.hyprmx.android.sdk.banner

/**
 * Hears whether a banner's ad loaded.
 */
interface HyprMXBannerListener {
    fun onAdLoaded(ad: HyprMXBannerView)

    fun onAdFailedToLoad(ad: HyprMXBannerView, error: String)
}

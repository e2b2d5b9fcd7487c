package com.hyprmx.android.sdk.banner

/**
 * The size a banner is defined with, in density-independent pixels.
 */
data class HyprMXBannerSize(val width: Int, val height: Int) {
    fun toMap(): Map<String, Int> = mapOf("width" to width, "height" to height)
}

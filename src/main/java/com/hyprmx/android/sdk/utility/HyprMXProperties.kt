package com.hyprmx.android.sdk.utility

/**
 * Where the ad service is: the setting `hyprmx.base_url` (a system property), or what the host
 * sets here before initializing.
 */
object HyprMXProperties {
    var baseUrl: String = System.getProperty("hyprmx.base_url", "http://localhost")

    const val version = "6.0.1"
}

/*
 * Asks ConnectivityManager for the capabilities of the active network and reports online only when
 * they include internet. No active network, or no capabilities, counts as offline.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device is online (API 24 and later).
 */
open class ConnectionInfo(private val context: Context) {
    open val isConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}

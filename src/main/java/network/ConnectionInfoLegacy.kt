/*
 * Uses the older NetworkInfo API: online only when an active network exists and reports itself
 * connected.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device is online (before API 24).
 */
class ConnectionInfoLegacy(private val context: Context) : ConnectionInfo(context) {
    override val isConnected: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}

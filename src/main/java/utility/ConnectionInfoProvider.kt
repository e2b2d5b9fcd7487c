package utility

import android.content.Context
import android.net.ConnectivityManager

/**
 * The kind of network the device is on, as the ad service names it.
 */
class ConnectionInfoProvider(private val context: Context, private val flags: Int) {
    val connectionType: String
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo ?: return "none"
            return if (info.type == ConnectivityManager.TYPE_WIFI) "wifi" else "cellular"
        }
}

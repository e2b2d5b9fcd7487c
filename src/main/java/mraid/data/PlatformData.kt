package mraid.data

import android.content.Context
import android.os.Build
import com.hyprmx.android.sdk.utility.HyprMXProperties
import org.json.JSONObject
import params.QueryParams
import utility.ConnectionInfoProvider

/**
 * What the ad service is told about this device, app and user with every request.
 */
class PlatformData(
    private val context: Context,
    val distributorId: String,
    val userId: String,
    private val connectionInfo: ConnectionInfoProvider
) : QueryParams {
    /**
     * The version of the placements the service last sent.
     */
    var placementsVersion: Int = 0

    override suspend fun toJson(): JSONObject = JSONObject()
        .put("distributor_id", distributorId)
        .put("uid", userId)
        .put("sdk_version", HyprMXProperties.version)
        .put("bundle_id", context.packageName)
        .put("device_os_version", Build.VERSION.RELEASE)
        .put("device_model", Build.MODEL)
        .put("connection_type", connectionInfo.connectionType)
        .put("placements_version", placementsVersion)
}

package com.hyprmx.android.sdk.powersavemode

import app.lifecycle2.LifecycleListener
import android.content.Context
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import powersave.PowerSaveModeListener

/**
 * Whether the device saves power, for the ad requests' parameters.
 */
class DefaultPowerSaveModeListener(
    private val context: Context,
    private val powerManager: PowerManager,
    private val scope: CoroutineScope
) : PowerSaveModeListener, LifecycleListener {
    override val isPowerSaveMode: Boolean get() = powerManager.isPowerSaveMode

    override suspend fun toJson(): JSONObject = JSONObject().put("is_power_save_mode", isPowerSaveMode)
}

package com.hyprmx.android.sdk.powersavemode

import app.lifecycle2.LifecycleListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import powersave.PowerSaveModeListener
import webview.presenter.actions.PowerSaveModeObserver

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

    private val observers = mutableSetOf<PowerSaveModeObserver>()

    /** [observer] hears the mode now and on each change. */
    fun a(observer: PowerSaveModeObserver) {
        if (observers.isEmpty()) {
            context.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = observers.forEach { it.onPowerSaveModeChanged(isPowerSaveMode) }
            }, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        }
        observers += observer
        observer.onPowerSaveModeChanged(isPowerSaveMode)
    }
}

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

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = observers.forEach { it.onPowerSaveModeChanged(isPowerSaveMode) }
    }

    /** [observer] hears the mode now and on each change. */
    fun a(observer: PowerSaveModeObserver) {
        if (observers.isEmpty()) {
            context.registerReceiver(receiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        }
        observers += observer
        observer.onPowerSaveModeChanged(isPowerSaveMode)
    }

    /** [observer] no longer hears the mode; when the last one goes, so does the receiver. */
    fun b(observer: PowerSaveModeObserver) {
        if (observers.remove(observer) && observers.isEmpty()) context.unregisterReceiver(receiver)
    }
}

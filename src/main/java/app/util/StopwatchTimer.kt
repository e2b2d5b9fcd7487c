package app.util

import android.os.SystemClock

/**
 * Adds up the time between each start and stop, in milliseconds.
 */
class StopwatchTimer {
    private var total = 0L
    private var startedAt = -1L

    fun start() {
        if (startedAt < 0) startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt >= 0) {
            total += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1
        }
    }

    fun elapsedTime(): Long = total + if (startedAt >= 0) SystemClock.elapsedRealtime() - startedAt else 0
}

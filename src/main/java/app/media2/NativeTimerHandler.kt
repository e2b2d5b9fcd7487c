package app.media2

/**
 * Timers that scripts start and stop by id (as `HYPRNativeTimer`).
 */
internal interface NativeTimerHandler {
    fun startNativeTimer(id: String, delay: Long, callback: String)

    fun stopTimer(id: String)
}

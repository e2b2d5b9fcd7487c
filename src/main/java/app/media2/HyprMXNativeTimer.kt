package app.media2

import com.hyprmx.android.sdk.annotation.RetainMethodSignature
import js.JsBridge
import js.JsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A HyprMX specific implementation of a javascript based timer.
 * This [NativeTimerHandler] binds itself to a [JsBridge] as "HYPRNativeTimer".
 * Its purpose is to evaluate the javascript provided [callback] when the [delay]
 * is complete.
 */
internal class HyprMXNativeTimer(
    private val jsEngine: JsEngine,
    private val coroutineScope: CoroutineScope,
) : NativeTimerHandler {

    /**
     * The engine must also be a JsBridge, or this cast throws during construction.
     */
    init {
        (jsEngine as JsBridge).addJavascriptInterface(this, "HYPRNativeTimer")
    }

    private val timers: MutableMap<String, Job> = HashMap()

    // region Exposed Interface Functions
    @RetainMethodSignature
    override fun startNativeTimer(
        id: String,
        delay: Long,
        callback: String,
    ) {
        timers[id]?.cancel()
        val job =
            coroutineScope.launch {
                // The delay is in milliseconds. The callback string is evaluated as JavaScript
                // once it ends.
                delay(delay)
                jsEngine.evaluate(callback)
                // A timer that fires removes its own entry, so stopping it later does nothing.
                if (timers[id] === coroutineContext[Job]) timers.remove(id)
            }
        timers[id] = job
    }

    @RetainMethodSignature
    override fun stopTimer(id: String) {
        val job = timers[id]
        if (job != null) {
            // An unknown or already finished id is ignored.
            job.cancel()
        }
        timers.remove(id)
    }
    // endregion
}

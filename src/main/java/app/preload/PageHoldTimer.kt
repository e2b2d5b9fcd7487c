/*
 * Schedules a single timeout for one held page. restartHoldTimer cancels any pending timer,
 * records the wall-clock deadline, and launches a coroutine that waits and then reports pageId to
 * the listener. The job runs in the injected scope's context, so cancelling that scope also drops
 * a pending timeout.
 */
package app.preload

import android.content.Context
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.MraidAd as PreloadedView
import webview.presenter.actions.PageHoldConfig
import kotlin.coroutines.CoroutineContext

class PageHoldTimer(
    context: Context,
    val pageId: String,
    @JvmField val holdDuration: Long,
    private val listener: PageHoldListener,
    val config: PageHoldConfig,
    private val scope : CoroutineScope,
) : CoroutineScope{
    @JvmField var preloadedView: PreloadedView? = null
    var paused = false
    private var holdTimerJob: Job? = null
    /**
     * Stays -1 until the first restart; then it is clock plus timeout, e.g. 1000 + 5000 = 6000.
     */
    @JvmField var timerDeadline: Long = -1

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun restartHoldTimer(timeoutMillis: Long) {
        // Cancelling first means a restart replaces the old timeout rather than adding a second
        // listener call.
        holdTimerJob?.cancel()
        timerDeadline = System.currentTimeMillis() + timeoutMillis
        holdTimerJob = launch {
            HyprMXLog.d("Starting Mraid Page Hold Timer for $timeoutMillis")
            delay(timeoutMillis)
            HyprMXLog.d("Mraid Page Hold Timer timeout.")
            // This path always reports tracked as true.
            listener.onPageHoldTimeout(pageId, true)
        }
    }

    interface PageHoldListener {
        /**
         * Called when the page hold timer has finished
         * @param pageId id of the page for which the timeout occurred
         * @param tracked whether or not the timer timed out
         */
        fun onPageHoldTimeout(pageId: String, tracked: Boolean)

    }
}

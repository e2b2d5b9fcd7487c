/*
 * Measures how long a page took to load and how long it stayed open, split between foreground and
 * background, and passes the figures to a web view script. Four stopwatches feed one shared
 * trackingData map: e decides which timer of each pair runs, b ends load timing and records a
 * reason, and sendTrackingEvent turns the map into JSON. Timers switch only while active or
 * timeOnPageActive is true, and this class never sets either flag to true.
 */
package app.tracking

import app.error.EventController
import app.error.ScriptEvaluator
import app.util.StopwatchTimer
import com.hyprmx.android.sdk.tracking.d_2
import com.hyprmx.android.sdk.utility.HyprMXLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

class PageTrackingSession(private val pageId: String,
                          private val foregroundLoadTimer: StopwatchTimer,
                          private val backgroundLoadTimer: StopwatchTimer,
                          private val foregroundTimeOnPageTimer: StopwatchTimer,
                          private val backgroundTimeOnPageTimer: StopwatchTimer,
                          private val eventController : EventController,
                          private val scope: CoroutineScope
) : d_2, CoroutineScope {

    /**
     * Coroutines launched here run in the supplied scope's context, so cancelling that scope also
     * cancels any pending send.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    var active = false
    var timeOnPageActive = false
    /**
     * Starts with the reason "loaded". The b method overwrites it, and buildTimingData adds its
     * entries to this same map in place.
     */
    var trackingData = mutableMapOf<String, Any>(
        REASON to LOADED_REASON
    )

    /**
     * Acts only the first time while active. It refreshes the timing entries, stores reason.b,
     * then stops both load timers.
     */
    override fun b(reason: d_2.a_2) {
        if(active) {
            active = false

            buildTimingData()[REASON] = reason.b

            backgroundLoadTimer.stop()
            foregroundLoadTimer.stop()
        }
    }

    /**
     * Each elapsedTime value is divided by 1000, so 2500 becomes 2.5.
     */
    fun buildTimingData(): MutableMap<String, Any>  {
        trackingData[PAGE_LOAD_TIME_KEY] = mapOf(
            FOREGROUND_TYPE to foregroundLoadTimer.elapsedTime().toDouble() / 1000,
            BACKGROUND_TYPE to backgroundLoadTimer.elapsedTime().toDouble() / 1000
        )

        trackingData[TIME_ON_PAGE_KEY] = mapOf(
            FOREGROUND_TYPE to foregroundTimeOnPageTimer.elapsedTime().toDouble() / 1000,
            BACKGROUND_TYPE to backgroundTimeOnPageTimer.elapsedTime().toDouble() / 1000
        )

        return trackingData
    }

    fun sendTrackingEvent() {
        HyprMXLog.d(JSONObject(buildTimingData()).toString())
        // The launched block builds the map again, so the values sent can be later than the ones
        // logged.
        launch {
            val trackingEventJSON = JSONObject(buildTimingData())
            (eventController as ScriptEvaluator).webView.evaluate("HYPREventController.sendWebTrafficTimeSpent('$pageId', '$trackingEventJSON')")
        }
    }

    /**
     * Afterwards only one timer of the pair runs: the foreground timer when inForeground is true,
     * otherwise the background timer.
     */
    fun switchTimers(inForeground: Boolean, foreground: StopwatchTimer, background: StopwatchTimer) {
        if(inForeground) {
            foreground.start()
            background.stop()
        } else {
            foreground.stop()
            background.start()
        }
    }

    /**
     * Each pair is switched only while its own flag is set, so b's cleared flag keeps the load
     * timers stopped.
     */
    override fun e(inForeground: Boolean) {
        if(active) {
            switchTimers(inForeground, foregroundLoadTimer, backgroundLoadTimer)
        }
        if(timeOnPageActive) {
            switchTimers(inForeground, foregroundTimeOnPageTimer, backgroundTimeOnPageTimer)
        }
    }

    companion object {
        const val LOADED_REASON = "loaded"
        const val REASON = "reason"
        const val FOREGROUND_TYPE = "foreground"
        const val BACKGROUND_TYPE = "background"
        const val PAGE_LOAD_TIME_KEY = "page_load_time"
        const val TIME_ON_PAGE_KEY = "time_on_page"
    }
}

/*
 * Loops every 200 ms to refresh a VAST video's countdown and drive its skip control from the video
 * view's duration and position. The countdown text is updated whenever time remains. The skip view
 * is touched only while the overlay layout has a parent and a skip view exists. Flags kept on the
 * skip view (skipOffsetReached, visibleWhenSkipOffsetReached, alreadyHiddenAfterThreeSeconds)
 * carry state between ticks, so one-time steps run once. With no exit condition, the loop stops
 * when its coroutine is cancelled at the delay.
 */
package activity.coroutines

import android.view.View
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.pelteno.qr.scanner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DurationUpdateCoroutine {

    val vastController: HyprMXVastViewController

    constructor(vastController: HyprMXVastViewController) {
        this.vastController = vastController
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            val countdownView = vastController.countdownView
            val remaining = vastController.videoView.duration - vastController.videoView.currentPosition
            // A negative difference leaves the previous countdown text in place.
            if (remaining >= 0) {
                countdownView.countdownView.text = countdownView.timeFormat.format(remaining)
            }
            val overlay = vastController.overlayLayout
            if (overlay != null && overlay.parent != null) {
                val skipView = vastController.skipView
                if (skipView != null) {
                    val currentPosition = vastController.videoView.currentPosition
                    val timeRemaining = vastController.videoView.duration - vastController.videoView.currentPosition
                    skipView.threadAssert.runningOnMainThread()
                    skipView.currentPositionMs = currentPosition
                    skipView.elapsedMs = timeRemaining
                    // Milliseconds left before durationMs; e.g. durationMs 5000 at position 3200
                    // gives 1800, which is rounded up to 2000 ms for the label.
                    val untilSkip = skipView.durationMs - currentPosition
                    if (untilSkip > 0) {
                        // Round up to whole seconds before formatting
                        val time = skipView.timeFormat.format((untilSkip + 999) / 1000 * 1000)
                        skipView.countdownView.text = skipView.context.getString(R.string.hyprmx_skip_in_time, time)
                    } else {
                        skipView.countdownView.text = skipView.context.getString(R.string.hyprmx_skip_ad)
                        skipView.isClickable = true
                        // skipOffsetReached makes this block run once, on the first tick at or past the
                        // offset.
                        if (!skipView.skipOffsetReached) {
                            skipView.skipOffsetReached = true
                            // With durationMs 0 the video countdown stays visible; otherwise it is
                            // hidden through the listener, which must be a ControllerHolder or the
                            // cast throws.
                            if (skipView.durationMs != 0) {
                                val listener = skipView.skipControllerListener
                                if (listener != null) {
                                    (listener as ControllerHolder).controller.countdownView.setCountdownVisible(false)
                                }
                            }
                            if (skipView.visibility == View.VISIBLE) {
                                skipView.visibleWhenSkipOffsetReached = true
                            }
                        }
                    }
                    val sinceSkip = currentPosition - skipView.durationMs
                    // From 0 through 2999 ms past durationMs the skip view is forced visible on
                    // every tick; e.g. durationMs 5000 shows it from position 5000 to 7999.
                    if (sinceSkip in 0..2999) {
                        skipView.visibility = View.VISIBLE
                        // The listener is required while the skip view changes visibility
                        skipView.skipControllerListener!!
                    }
                    // Hidden more than 3 s past the offset or in the last second of video, unless
                    // visibleWhenSkipOffsetReached; alreadyHiddenAfterThreeSeconds makes this happen once.
                    if (currentPosition - skipView.durationMs > 3000 || timeRemaining in 1..999) {
                        // Requiring both flags false means this block hides the view at most once,
                        // and never when it was visible as the offset was reached.
                        if (!skipView.alreadyHiddenAfterThreeSeconds && !skipView.visibleWhenSkipOffsetReached) {
                            skipView.visibility = View.GONE
                            skipView.skipControllerListener!!
                            skipView.alreadyHiddenAfterThreeSeconds = true
                        }
                    }
                }
            }
            // The 200 ms pause lets the countdown text change up to five times a second.
            delay(200)
        }
    }
}

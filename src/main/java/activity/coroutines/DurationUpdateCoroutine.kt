package activity.coroutines

import android.view.View
import com.hyprmx.android.sdk.activity.HyprMXVastViewController
import com.pelteno.qr.scanner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Every 200 ms refreshes the countdown and skip button until cancelled; the thread assert means it
 * must run on the main thread.
 */
class DurationUpdateCoroutine {

    val vastController: HyprMXVastViewController

    constructor(vastController: HyprMXVastViewController) {
        this.vastController = vastController
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            val countdownView = vastController.countdownView
            val remaining = vastController.videoView.duration - vastController.videoView.currentPosition
            // A negative remaining time leaves the last shown countdown text.
            if (remaining >= 0) {
                countdownView.timeText.text = countdownView.timeFormat.format(remaining)
            }
            val overlay = vastController.overlayLayout
            // Skip state is updated only while the overlay is attached.
            if (overlay != null && overlay.parent != null) {
                val skipView = vastController.skipView
                if (skipView != null) {
                    val currentPosition = vastController.videoView.currentPosition
                    val timeRemaining = vastController.videoView.duration - vastController.videoView.currentPosition
                    skipView.threadAssert.runningOnMainThread()
                    skipView.currentPosition = currentPosition
                    skipView.timeRemaining = timeRemaining
                    val untilSkip = skipView.skipOffset - currentPosition
                    // Example: 1500 ms left is shown as 2000 ms; exactly 1000 stays 1000.
                    if (untilSkip > 0) {
                        // Round up to whole seconds before formatting
                        val time = skipView.timeFormat.format((untilSkip + 999) / 1000 * 1000)
                        skipView.skipText.text = skipView.context.getString(R.string.hyprmx_skip_in_time, time)
                    } else {
                        skipView.skipText.text = skipView.context.getString(R.string.hyprmx_skip_ad)
                        skipView.isClickable = true
                        // skipEnabled makes this block run once, on the first tick at or past the
                        // offset.
                        if (!skipView.skipEnabled) {
                            skipView.skipEnabled = true
                            // With a zero offset the countdown stays visible.
                            if (skipView.skipOffset != 0) {
                                val listener = skipView.listener
                                if (listener != null) {
                                    (listener as VastSkipListener).controller.countdownView.setCountdownVisible(false)
                                }
                            }
                            if (skipView.visibility == View.VISIBLE) {
                                skipView.keepVisible = true
                            }
                        }
                    }
                    val sinceSkip = currentPosition - skipView.skipOffset
                    // Forced visible for the first 3 s after the offset.
                    if (sinceSkip in 0..2999) {
                        skipView.visibility = View.VISIBLE
                        // The listener is required while the skip view changes visibility
                        skipView.listener!!
                    }
                    // Hidden more than 3 s past the offset or in the last second of video, unless
                    // keepVisible; hidden makes this happen once.
                    if (currentPosition - skipView.skipOffset > 3000 || timeRemaining in 1..999) {
                        if (!skipView.hidden && !skipView.keepVisible) {
                            skipView.visibility = View.GONE
                            skipView.listener!!
                            skipView.hidden = true
                        }
                    }
                }
            }
            delay(200)
        }
    }
}

package app.tracking

import app.cylalix.NoOpVideoEvents

/**
 * The playback state of an offer's video (used by the full-screen offers).
 */
class VideoPlaybackController {
    var started = false
        private set
    var paused = false
        private set
    var durationMs = 0L
        private set
    var positionMs = 0L
        private set
    var ended = false
        private set
    var finished = false
        private set

    /** The video's measurement events, once its session gives them. */
    var events: VideoEvents = NoOpVideoEvents()
        private set

    fun sendAdMetrics(events: VideoEvents) {
        this.events = events
    }

    /** The prepared video: loaded, started and its loading ended, for its measurement. */
    suspend fun trackAdLoaded() = events.sendCreated()

    suspend fun trackAdStarted() = events.sendStart()

    suspend fun trackAdEnded() = events.sendBufferFinish()

    fun trackPlaybackStart() {
        started = true
    }

    fun startPlaybackTracking() {
        started = true
        paused = false
    }

    fun pausePlayback() {
        paused = true
    }

    fun resumePlayback() {
        paused = false
    }

    fun onVideoProgress(duration: Long, position: Long) {
        durationMs = duration
        positionMs = position
    }

    fun onVideoEnded(duration: Long, position: Long) {
        onVideoProgress(duration, position)
        ended = true
    }

    fun onTrackingFinished() {
        finished = true
    }
}

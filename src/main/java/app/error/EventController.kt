package app.error

/**
 * Sends the SDK's events (completions, durations, sharing, page tracking) through the core script.
 */
interface EventController {
    /** Tells the service how the video stood when its viewer left it (a click-through). */
    fun sendVideoControlRequest(data: String)
}

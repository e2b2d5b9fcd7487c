package app.error

/**
 * Sends the SDK's events (completions, durations, sharing, page tracking) through the core script.
 */
interface EventController

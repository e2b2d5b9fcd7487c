package app.tracking

/**
 * The playback state of an offer's video (used by the full-screen offers).
 */
class VideoPlaybackController

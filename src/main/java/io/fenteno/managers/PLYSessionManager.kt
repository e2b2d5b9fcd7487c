package io.fenteno.managers

import java.util.Date

object PLYSessionManager {
    /** When the paywall on screen was first shown. */
    var displayedStartedAt: Date? = null
}

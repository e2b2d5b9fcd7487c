package app.presentation

/**
 * The state of the full-screen presentation, as the core script reads it (presentationStatus).
 */
sealed class AdState(val status: String) {
    object Dismissed : AdState("dismissed")
}

package io.fenteno.ext

/** An action a presentation asks of the paywall. */
enum class PLYPresentationAction {
    CLOSE,
    PURCHASE,
    OPEN_PRESENTATION,
}

package io.fenteno.ext

/** How a presentation is shown; this app shows each one full screen in its host. */
enum class PLYPresentationDisplayMode {
    DEFAULT,
}

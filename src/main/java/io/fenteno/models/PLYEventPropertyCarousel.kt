package io.fenteno.models

/** A carousel as events report it: the 1-based page shown, the page count, and whether it turns by itself. */
data class PLYEventPropertyCarousel(
    val position: Int,
    val count: Int,
    val autoplay: Boolean,
    val from: Int,
)

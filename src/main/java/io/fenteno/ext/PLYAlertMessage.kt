package io.fenteno.ext

/** An alert of the paywall: string resources for its title, text and button, or a text of its own. */
class PLYAlertMessage(
    val titleKey: Int,
    val contentKey: Int,
    val buttonKey: Int,
    val contentMessage: String? = null,
)

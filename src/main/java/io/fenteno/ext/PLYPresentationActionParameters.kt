package io.fenteno.ext

import io.fenteno.models.PLYPlan

/** What an action is about: the plan to buy or the presentation to open. */
class PLYPresentationActionParameters(
    val plan: PLYPlan? = null,
    val presentation: String? = null,
)

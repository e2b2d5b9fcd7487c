package io.fenteno.ext

/** What tapping a component of a presentation does. */
@Suppress("EnumEntryName")
enum class ActionType {
    close,
    select_plan,
    purchase,
    select_presentation,
    open_presentation,
}

package io.fenteno.ext

/** Whether a component shows its selected look. */
@Suppress("EnumEntryName")
enum class ComponentState {
    normal,
    selected,
}

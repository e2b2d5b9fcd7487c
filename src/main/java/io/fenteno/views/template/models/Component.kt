package io.fenteno.views.template.models

import io.fenteno.ext.ActionType

/** What tapping a component does, and the plan or presentation it is about. */
class Action(
    val type: ActionType,
    val planVendorId: String? = null,
    val presentationVendorId: String? = null,
)

/** The look of a component. Sizes are in dp; a negative tile width is taken from the carousel's width. */
class Style(
    val width: Int? = null,
    val height: Int? = null,
    val minWidth: Int? = null,
    val maxWidth: Int? = null,
    val minHeight: Int? = null,
    val maxHeight: Int? = null,
    val padding: Int? = null,
    val alpha: Float? = null,
    val fontSize: Float? = null,
    val color: String? = null,
    val backgroundColor: String? = null,
    val selectedBackgroundColor: String? = null,
    val selectedColor: String? = null,
    val unSelectedColor: String? = null,
)

/** A node of a presentation's component tree. */
sealed class Component(
    private val style: Style,
    private val actions: List<Action>,
    val focusable: Boolean? = null,
) {
    fun style() = style

    fun actions() = actions
}

sealed class ParentComponent(
    private val components: List<Component>,
    style: Style,
    actions: List<Action>,
) : Component(style, actions) {
    fun components() = components
}

/** Its components one below the other, or side by side. */
class Stack(
    components: List<Component>,
    style: Style = Style(),
    actions: List<Action> = emptyList(),
    val horizontal: Boolean = false,
) : ParentComponent(components, style, actions)

/** Its components on top of each other. */
class Frame(
    components: List<Component>,
    style: Style = Style(),
    actions: List<Action> = emptyList(),
) : ParentComponent(components, style, actions)

/** Its components as pages swiped sideways. */
class Carousel(
    components: List<Component>,
    style: Style = Style(),
    actions: List<Action> = emptyList(),
    val tileWidth: Int? = null,
    val spaceBetweenTiles: Int? = null,
    val infinite: Boolean? = null,
    val autoplay: Boolean? = null,
    val interval: Int? = null,
    val pageControl: PageControl? = null,
    val pageControlPosition: String? = null,
) : ParentComponent(components, style, actions)

/** The dots under a carousel: selectedColor and unSelectedColor of its style. */
class PageControl(style: Style) : Component(style, emptyList())

class Scroll(val child: Component, style: Style = Style()) : Component(style, emptyList())

/** A text; "{{price}}" in it stands for the store price of its plan. */
class Label(
    val text: String = "",
    val planVendorId: String? = null,
    style: Style = Style(),
    actions: List<Action> = emptyList(),
) : Component(style, actions)

class Image(val url: String, style: Style = Style(), actions: List<Action> = emptyList()) : Component(style, actions)

class Lottie(val url: String, style: Style = Style()) : Component(style, emptyList())

class Video(val url: String, style: Style = Style()) : Component(style, emptyList())

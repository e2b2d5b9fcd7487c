package io.fenteno.views

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnAttach
import io.fenteno.views.template.children.ImageView
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.children.LottieView
import io.fenteno.views.template.children.VideoView
import io.fenteno.views.template.containers.CarouselView
import io.fenteno.views.template.containers.FrameView
import io.fenteno.views.template.containers.StackView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.FentenoView
import java.util.Date
import kotlin.math.roundToInt

/** dp to pixels. */
fun px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/** A width in dp to pixels, or the given default when the style sets none. */
fun View.computeWidth(value: Int?, default: Int = ViewGroup.LayoutParams.WRAP_CONTENT): Int = value?.let { px(it) } ?: default

fun View.computeHeight(value: Int?, default: Int = ViewGroup.LayoutParams.WRAP_CONTENT): Int = value?.let { px(it) } ?: default

/** "#RRGGBB" or "#AARRGGBB" to a colour; the default when there is none or it can't be read. */
fun String?.parseColor(default: Int): Int = try {
    if (this == null) default else Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    default
}

fun getCurrentDate(): Date = Date()

/**
 * A new view for the component, or null for one that isn't drawn on its own (a scroll or a page
 * control). A view that its caller doesn't set up is set up when first attached.
 */
fun getComponentView(parent: ViewGroup, component: Component): FentenoView<*>? {
    val context = parent.context
    val fentenoView = when (component) {
        is Stack -> StackView(context, component)
        is Frame -> FrameView(context, component)
        is Carousel -> CarouselView(context, component)
        is Label -> LabelView(context, component)
        is Image -> ImageView(context, component)
        is Lottie -> LottieView(context, component)
        is Video -> VideoView(context, component)
        else -> return null
    }
    fentenoView.view.doOnAttach { if (!fentenoView.isSetup) fentenoView.setup(it.parent as ViewGroup) }
    return fentenoView
}

fun FentenoView<*>.getComponentView(): View = componentView

// Stand-in for the paywall's Lottie animation view: no Lottie engine is served, so it keeps the animation's place, empty.
package io.fenteno.views.template.children

import android.content.Context
import android.widget.FrameLayout
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.views.FentenoView

class LottieView(context: Context, component: Lottie) : FentenoView<Lottie>(context, component) {
    override val view = FrameLayout(context)
}

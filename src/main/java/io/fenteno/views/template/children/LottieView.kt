/*
 * Plays a component's Lottie animation: setup loads it once, and the container's display hooks
 * start and pause it.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.views.FentenoView

/** A looping Lottie animation, from its URL or a local file, that plays while its presentation is shown. */
class LottieView(context: Context, component: Lottie) : FentenoView<Lottie>(context, component) {
    override val view = LottieAnimationView(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        // INFINITE repeats the animation without end.
        view.repeatCount = LottieDrawable.INFINITE
        val uri = Uri.parse(component.url)
        if (uri.scheme == "http" || uri.scheme == "https") {
            view.setAnimationFromUrl(component.url)
        } else {
            // Other URIs are opened as a stream through the content resolver, and the URL also
            // serves as Lottie's cache key for it.
            view.setAnimation(context.contentResolver.openInputStream(uri), component.url)
        }
    }

    override fun onDisplayed() {
        view.playAnimation()
    }

    override fun onHidden() {
        // Pausing keeps the current frame, so playing again resumes from there.
        view.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAnimation stops the animation for good once the view is torn down.
        view.cancelAnimation()
    }
}

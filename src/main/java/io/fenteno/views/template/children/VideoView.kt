/*
 * Plays a component's video: setup sets its URI, and the container's display hooks start and pause
 * it.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.FentenoView

/** A looping video that plays while its presentation is shown. */
class VideoView(context: Context, component: Video) : FentenoView<Video>(context, component) {
    override val view = android.widget.VideoView(context)

    override fun setup(parent: ViewGroup) {
        super.setup(parent)
        // Looping is set on the MediaPlayer, which exists only once the video is prepared.
        view.setOnPreparedListener { it.isLooping = true }
        view.setVideoURI(Uri.parse(component.url))
    }

    override fun onDisplayed() {
        view.start()
    }

    override fun onHidden() {
        view.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopPlayback stops and releases the player after the coroutines are cancelled.
        view.stopPlayback()
    }
}

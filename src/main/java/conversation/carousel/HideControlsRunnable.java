/*
 * Posted three seconds later by showControls; it hides the controller and play icon only if the
 * video is still playing, so the controls of a paused video stay on screen.
 */
package conversation.carousel;

import android.view.View;

public final class HideControlsRunnable implements Runnable {
    public final VideoCarouselItemFragment fragment;

    public HideControlsRunnable(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.videoView.isPlaying()) {
            fragment.controller.setVisibility(View.GONE);
            fragment.playIcon.setVisibility(View.GONE);
        }
    }
}

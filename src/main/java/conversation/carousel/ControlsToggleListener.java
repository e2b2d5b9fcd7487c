/*
 * Click handler for the video surface that toggles the playback controls: a shown controller is
 * hidden together with the play icon, otherwise showControls shows both and schedules the delayed
 * hide.
 */
package conversation.carousel;

import android.view.View;

public final class ControlsToggleListener implements View.OnClickListener {
    public final VideoCarouselItemFragment fragment;

    public ControlsToggleListener(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.controller.isShown()) {
            fragment.controller.setVisibility(View.GONE);
            fragment.playIcon.setVisibility(View.GONE);
        } else {
            VideoCarouselItemFragment.showControls(fragment, v);
        }
    }
}

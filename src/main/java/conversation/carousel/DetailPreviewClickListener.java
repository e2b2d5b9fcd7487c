/*
 * Same toggle as ControlsToggleListener, attached to the detail_preview view: a click hides a
 * shown controller and the play icon, or else showControls shows them and schedules their delayed
 * hide.
 */
package conversation.carousel;

import android.view.View;

public final class DetailPreviewClickListener implements View.OnClickListener {
    public final VideoCarouselItemFragment fragment;

    public DetailPreviewClickListener(VideoCarouselItemFragment fragment) {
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

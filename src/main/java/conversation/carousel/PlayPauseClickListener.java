/*
 * Toggles playback from the play icon: a playing video is paused and its chronometer stopped;
 * otherwise the video and chronometer start and a new ProgressTickListener takes over the ticks.
 * Either way, the controls are shown with their delayed hide and the end-time label is refreshed
 * from the video's duration.
 */
package conversation.carousel;

import android.view.View;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.util.ZDUtil;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final VideoCarouselItemFragment fragment;

    public PlayPauseClickListener(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.videoView.isPlaying()) {
            fragment.playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
            fragment.videoView.pause();
            fragment.timer.stop();
        } else {
            fragment.playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
            fragment.videoView.start();
            fragment.timer.start();
            fragment.timer.setOnChronometerTickListener(new ProgressTickListener(fragment));
        }
        VideoCarouselItemFragment.showControls(fragment, v);

        fragment.endTimeText.setText(ZDUtil.getDuration(fragment.videoView.getDuration()));
    }
}

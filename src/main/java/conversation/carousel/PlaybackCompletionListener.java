/*
 * When the media finishes, switches the icon back to play, stops the chronometer, shows the full
 * duration as the elapsed time and leaves the controls visible, since HideControlsRunnable only
 * hides them while playing.
 */
package conversation.carousel;

import android.media.MediaPlayer;
import android.view.View;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.util.ZDUtil;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoCarouselItemFragment fragment;

    public PlaybackCompletionListener(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        fragment.timer.stop();
        fragment.startTimeText.setText(ZDUtil.getDuration(fragment.videoView.getDuration()));
        fragment.controller.setVisibility(View.VISIBLE);
        fragment.playIcon.setVisibility(View.VISIBLE);
    }
}

/*
 * Lets the user scrub the video: every bar change is copied to fragment.progress, and touching the
 * bar pauses playback and the chronometer. Releasing the bar resumes playback, seeks to that
 * percentage of the duration and restarts the chronometer.
 */
package conversation.carousel;

import android.widget.SeekBar;

import com.pelteno.qr.scanner.R;

public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCarouselItemFragment fragment;

    public SeekProgressListener(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        fragment.progress = i;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.playIcon.setImageResource(R.drawable.zd_baseline_play_circle_filled_24);
        fragment.timer.stop();
        fragment.videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.videoView.start();
        fragment.playIcon.setImageResource(R.drawable.zd_baseline_pause_circle_filled_24);
        int duration = fragment.videoView.getDuration();
        double value = ((float) fragment.progress / (float) 100);
        // Example: progress 40 on a 90000 ms video gives 0.4 × 90000 = 36000 ms.
        int timemillis = (int) (duration * value);
        fragment.videoView.seekTo(timemillis);
        fragment.timer.start();
    }
}

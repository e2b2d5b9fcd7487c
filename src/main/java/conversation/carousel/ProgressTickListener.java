/*
 * On each chronometer tick, moves the seek bar to the video's position as a percentage of its
 * duration and shows the elapsed time.
 */
package conversation.carousel;

import android.widget.Chronometer;

import com.zoho.desk.conversation.util.ZDUtil;

public final class ProgressTickListener implements Chronometer.OnChronometerTickListener {
    public final VideoCarouselItemFragment fragment;

    public ProgressTickListener(VideoCarouselItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        fragment.progress++;
        int totalDuration = fragment.videoView.getDuration();
        int currentDuration = fragment.videoView.getCurrentPosition();

        // Convert milliseconds into percentage
        double percentage = (currentDuration * 1.0) / totalDuration;
        // Example: 15000 ms of 60000 ms is 0.25, which sets progress 25; when the value changes,
        // SeekProgressListener then overwrites fragment.progress with it.
        fragment.seekBar.setProgress((int) Math.round(percentage * 100));


        fragment.startTimeText.setText(ZDUtil.getDuration(fragment.videoView.getCurrentPosition()));
    }
}

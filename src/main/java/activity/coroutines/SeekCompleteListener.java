/*
 * Restarts playback once a seek finishes: it logs the video view's current position and calls
 * start on the MediaPlayer. VideoPreparedListener installs it right after requesting the seek.
 */
package activity.coroutines;

import android.media.MediaPlayer;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;


public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    public SeekCompleteListener(HyprMXVastViewController controller) {
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        int unused = HyprMXVastViewController.r0;
        zc.a_2.h(controller, "this$0");
        HyprMXLog.d("Seek completed.  Resuming video to position " + controller.V().getCurrentPosition() + ".");
        // Playback resumes on the MediaPlayer given to the callback, not through the view.
        mp.start();
    }
}

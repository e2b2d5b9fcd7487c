/*
 * Once the media is prepared, seeks to the controller's saved position i0 and installs
 * SeekCompleteListener, which starts playback after the seek lands.
 */
package activity.coroutines;

import android.media.MediaPlayer;
import android.os.Build;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;


public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoPreparedListener(HyprMXVastViewController controller) {
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int unused = HyprMXVastViewController.r0;
        zc.a_2.h(controller, "this$0");
        HyprMXLog.d(zc.a_2.o("Video prepared.  Setting seek location to ", Integer.valueOf(controller.i0)));
        int sdkVersion = Build.VERSION.SDK_INT; 

        // API 26 added MediaPlayer.seekTo with a mode, and 3 is SEEK_CLOSEST, landing on the exact
        // position rather than a nearby sync frame; older versions fall back to VideoView.seekTo.
        if (sdkVersion >= 26) {
		    mp.seekTo(controller.i0, 3);
	        
        } else {
		    VideoView videoView = controller.V();
		    videoView.seekTo(controller.i0);
        }
        // Installed after the seek request; playback is not started here, only by that listener.
        mp.setOnSeekCompleteListener(new SeekCompleteListener(controller));
    }
}

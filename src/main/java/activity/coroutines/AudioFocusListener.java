/*
 * Reacts to audio focus loss by calling the controller's X method when the controller's video view
 * is playing; focus gains are ignored.
 */
package activity.coroutines;

import android.media.AudioManager;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;


public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public AudioFocusListener(HyprMXVastViewController controller) {
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public final void onAudioFocusChange(int focusChange) {
        int unused = HyprMXVastViewController.r0;
        zc.a_2.h(controller, "this$0");
        // controller.m.runningOnMainThread() is called before any view access.
        controller.m.runningOnMainThread();
        // These are Android's three audio focus loss codes: permanent loss (-1), transient loss
        // (-2) and transient loss where ducking is allowed (-3).
        if (focusChange == -3 || focusChange == -2 || focusChange == -1) {
            VideoView videoView = controller.V();
            // If the video is not playing, a focus loss changes nothing.
            if (videoView.isPlaying()) {
                HyprMXLog.d("Audio focus loss while playing video");
                controller.X();
            }
        }
    }
}

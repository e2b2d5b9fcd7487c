/*
 * On video completion, sets the controller's j0 flag and hands
 * VastCompleteVideoContinuationKt.completeVideoAndLoadThankYouUrl, with true, to BuildersKt.a; it
 * does nothing when j0 is already set.
 */
package activity.coroutines;

import android.media.MediaPlayer;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import on.BuildersKt;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public VideoCompletionListener(HyprMXVastViewController controller) {
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int q = HyprMXVastViewController.r0;
        zc.a_2.h(controller, "this$0");

        if (!controller.j0) {
            // j0 is set before the hand-off, so a repeated completion callback does nothing while
            // it stays true; ActionClickListener also skips its work once j0 is true.
            controller.j0 = true;
            BuildersKt.a(controller, null, null, (scope, continuation) -> VastCompleteVideoContinuationKt.completeVideoAndLoadThankYouUrl(controller, true, continuation), 3, null);
        }
    }
}

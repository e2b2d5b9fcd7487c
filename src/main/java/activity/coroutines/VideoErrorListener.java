/*
 * Handles a MediaPlayer error for the VAST controller. In order, it logs, hands two jobs to
 * BuildersKt.a, and reports a HYPRErrorTypeVastPlayerError naming the ad id in e0. It then calls Z
 * and hands a third job over.
 */
package activity.coroutines;

import android.media.MediaPlayer;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;
import com.hyprmx.android.sdk.utility.HyprMXErrorType;

import app.error.ClientErrorController;
import app.error.ErrorReporter;
import on.BuildersKt;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorListener(HyprMXVastViewController controller) {
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer,
            int what,
            int extra) {
        int q = HyprMXVastViewController.r0;
        zc.a_2.h(controller, "this$0");
        HyprMXLog.e("There was an error trying to play the video.");
        BuildersKt.a(controller, null, null, (scope, continuation) -> new VastPlaybackTask(controller).execute(continuation), 3, null);
        BuildersKt.a(controller, null, null, (scope, continuation) -> VastCreateVideoJobKt.vastCreateVideoJob(controller, continuation), 3, null);
        ErrorReporter errorReporter = controller.T;
        HyprMXErrorType errorType = HyprMXErrorType.HYPRErrorTypeVastPlayerError;
        StringBuilder sb = new StringBuilder();
        sb.append("There was an error trying to play the video for ad id: ");
        // e0 is appended as it is; an e0 of "42" gives "...for ad id: 42".
        sb.append(controller.e0);
        ((ClientErrorController) errorReporter).reportError(errorType, sb.toString(), 3);
        controller.Z();
        BuildersKt.a(controller, null, null, (scope, continuation) -> VastUnknownEventJobKt.vastUnknownEventJob(controller, continuation), 3, null);
        // Returning true tells Android the error was handled, so the MediaPlayer does not go on to
        // call the completion listener, such as VideoCompletionListener, for this failure.
        return true;
    }
}

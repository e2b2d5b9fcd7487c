/*
 * Prepared handler for the controller's VideoView that sets the controller's q0 flag, detaches
 * itself from the view after its first call and hands a VastVideoViewTask run to BuildersKt.a.
 */
package activity.coroutines;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import on.BuildersKt;
import webview.presenter.actions.Intrinsics;

public final class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoViewPreparedListener(HyprMXVastViewController controller,
            VideoView videoView) {
        this.controller = controller;
        this.videoView = videoView;
    }

    public final HyprMXVastViewController controller;
    public final VideoView videoView;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int unused = HyprMXVastViewController.r0;
        Intrinsics.h(controller, "this$0");
        Intrinsics.h(videoView, "$videoView");
        // runningOnMainThread is called on controller.m before any state change.
        controller.m.runningOnMainThread();
        controller.q0 = true;
        // Clearing the listener stops later prepare events on this view from repeating the flag
        // and the task.
        videoView.setOnPreparedListener(null);
        BuildersKt.a(controller, null, null, (scope, continuation) -> new VastVideoViewTask(controller).execute(continuation), 3, null);
    }
}

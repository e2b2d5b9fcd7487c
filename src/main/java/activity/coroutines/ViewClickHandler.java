/*
 * One-argument function whose argument must be a View; it hands
 * VideoControlContinuationKt.setupVideoControl for the controller to BuildersKt.a and returns
 * o_2.a.
 */
package activity.coroutines;

import android.view.View;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import bl.o_2;
import kotlin.jvm.functions.Function1;
import ml.l_2;
import on.BuildersKt;

public final class ViewClickHandler extends l_2 implements Function1 {
    public ViewClickHandler(HyprMXVastViewController controller) {
        super(1);
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public Object invoke(Object obj) {
        // Any non-View argument throws ClassCastException here.
        View view = (View) obj;

        zc.a_2.h(view, "it");
        BuildersKt.a(controller, null, null, (scope, continuation) -> VideoControlContinuationKt.setupVideoControl(controller, continuation), 3, null);
        return o_2.a;
    }
}

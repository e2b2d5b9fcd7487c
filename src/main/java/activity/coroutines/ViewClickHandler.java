package activity.coroutines;

import android.view.View;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import bl.Unit;
import kotlin.jvm.functions.Function1;
import ml.Lambda;
import on.BuildersKt;
import webview.presenter.actions.Intrinsics;

public final class ViewClickHandler extends Lambda implements Function1 {
    public ViewClickHandler(HyprMXVastViewController controller) {
        super(1);
        this.controller = controller;
    }

    public final HyprMXVastViewController controller;

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;

        Intrinsics.h(view, "it");
        // The view is only null-checked. Every call launches a new VideoControlContinuation, so
        // repeated clicks launch it repeatedly.
        BuildersKt.a(controller, null, null, new VideoControlContinuation(controller, null), 3, null);
        return Unit.a;
    }
}

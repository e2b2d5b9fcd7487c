/*
 * A suspend lambda that logs "pageReady received" and passes the controller's j observer to the a
 * method of its h listener. invoke makes a fresh instance through create and runs invokeSuspend
 * with Unit.a. That body finishes without suspending and returns Unit.a.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.powersavemode.DefaultPowerSaveModeListener;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import app.lifecycle2.LifecycleListener;
import bl.Unit;
import el.Continuation;
import gl.DebugMetadata;
import gl.SuspendLambda;
import kotlin.jvm.functions.Function2;
import on.CoroutineScope;
import u.ResultKt;
import webview.presenter.actions.PowerSaveModeObserver;

@DebugMetadata(c = "com.hyprmx.android.sdk.activity.HyprMXBaseViewController$pageReady$1", f = "HyprMXBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class PageReadyJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HyprMXBaseViewController controller;

    public PageReadyJob(HyprMXBaseViewController controller,
            Continuation<? super PageReadyJob> continuation) {
        super(2, (Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
            Continuation<?> completion) {
        // create copies only the controller; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new PageReadyJob(controller, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((PageReadyJob) (Continuation) create(scope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.m(obj);

        HyprMXLog.d("pageReady received");
        // h must be a non-null DefaultPowerSaveModeListener here: there is no null check, and the
        // cast fails with ClassCastException on any other type.
        LifecycleListener powerSaveModeListener = this.controller.h;
        PowerSaveModeObserver observer = this.controller.j;
        ((DefaultPowerSaveModeListener) powerSaveModeListener).a(observer);
        return Unit.a;
    }
}

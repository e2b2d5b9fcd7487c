/*
 * A suspend lambda that logs "endOMSession" and, when the controller's k handle is present, ends
 * its session through FriendlyObstructionController.endSession. invoke builds a fresh instance
 * through create, which copies the captured controller, and runs invokeSuspend with Unit.a. The
 * body has no suspending call, so it completes in one pass and returns Unit.a.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import app.cylalix.FriendlyObstructionController;
import app.cylalix.ObstructionHandle;
import bl.Unit;
import el.Continuation;
import gl.DebugMetadata;
import gl.SuspendLambda;
import kotlin.jvm.functions.Function2;
import on.CoroutineScope;
import u.ResultKt;

@DebugMetadata(c = "com.hyprmx.android.sdk.activity.HyprMXBaseViewController$endOMSession$1", f = "HyprMXBaseViewController.kt", l = {}, m = "invokeSuspend")
public final class EndOmSessionJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HyprMXBaseViewController controller;

    public EndOmSessionJob(HyprMXBaseViewController controller, Continuation<? super EndOmSessionJob> continuation) {
        // Arity 2 matches Function2's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.controller = controller;
    }

    @Override 
    public final Continuation<Unit> create(Object obj,
            Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new EndOmSessionJob(controller, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((EndOmSessionJob) (Continuation) create(scope, continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.m(obj);

        HyprMXLog.d("endOMSession");
        ObstructionHandle obstructionHandle = controller.k;
        // With no handle the job only logs; a non-null handle must be a
        // FriendlyObstructionController or the cast throws ClassCastException.
        if (obstructionHandle != null) {
            ((FriendlyObstructionController) obstructionHandle).endSession();
            return Unit.a;
        }
        return Unit.a;
    }
}

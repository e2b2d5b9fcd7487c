/*
 * Continuation that, when resumed, stores the incoming result and passes itself back to
 * HyprMXVastViewController.a0 with a null second argument. label, eventSource and eventArg are
 * public mutable fields; only label is changed here.
 */
package activity.coroutines;

import com.hyprmx.android.sdk.activity.HyprMXVastViewController;

import el.Continuation;
import gl.ContinuationImpl;
import gl.DebugMetadata;

@DebugMetadata(c = "com.hyprmx.android.sdk.activity.HyprMXVastViewController", f = "HyprMXVastViewController.kt", l = {306}, m = "processEvent")
public final class ProcessEventContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public Object eventSource;
    public Object eventArg;
    public final HyprMXVastViewController controller;

    public ProcessEventContinuation(HyprMXVastViewController controller,
            Continuation<? super ProcessEventContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Stored before re-entry so the value is available on the object handed to a0.
        this.result = object;
        // marks the continuation as resumed before re-entering processEvent
        this.label |= Integer.MIN_VALUE;
        return HyprMXVastViewController.a0(this.controller, null, this);
    }
}

/*
 * Flow built from a block: collectSafely passes the collector and continuation to block unchanged
 * and returns whatever block returns.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

import continuations.Continuation;
import base.Unit;

public final class LambdaFlow<T> extends AbstractFlow<T> {
    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public LambdaFlow(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ?> block) {
        super();
        // The raw cast drops the wildcards so block can be invoked with the exact collector type.
        this.block = (Function2)block;
    }

    @Override
    public Object collectSafely(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return block.invoke(collector, continuation);
    }
}

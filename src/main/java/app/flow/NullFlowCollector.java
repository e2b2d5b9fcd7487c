package app.flow;

import continuations.Continuation;
import base.Unit;

/**
 * An implementation of [FlowCollector] that throws [NullPointerException].
 */
public final class NullFlowCollector implements FlowCollector<Object> {
    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        // throw null raises a NullPointerException on every emit.
        throw null;
    }
}

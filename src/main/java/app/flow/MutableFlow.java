package app.flow;

import continuations.Continuation;
import base.Unit;

/**
 * A shared flow into which values can also be emitted.
 */
public interface MutableFlow<T> extends RestrictedFlow<T>, FlowCollector<T> {
    /**
     * Redeclared so that values can be sent into a mutable flow.
     */
    @Override
    Object emit(T value, Continuation<? super Unit> continuation);
}

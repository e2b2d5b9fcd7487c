package app.flow;

import continuations.Continuation;
import base.Unit;

/**
 * Receives the values of a {@link Flow}.
 */
public interface FlowCollector<T> {

    /**
     * Receives one value emitted by the upstream.
     */
    Object emit(T t, Continuation<? super Unit> continuation);

}

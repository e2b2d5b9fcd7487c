package app.flow;

import base.Unit;
import continuations.Continuation;

/**
 * A flow that is shared among its collectors.
 */
public interface RestrictedFlow<T> extends Flow<T> {
    /**
     * Redeclared so shared flows keep the same collect contract.
     */
    @Override
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);
}

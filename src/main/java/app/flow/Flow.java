package app.flow;

import continuations.Continuation;
import base.Unit;

/**
 * An asynchronous stream of values that are delivered to a {@link FlowCollector}.
 */
@SuppressWarnings("unused")
public interface Flow<T> {

    /**
     * Collects the values of this flow and passes each one to the given collector.
     */
    Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation);

}

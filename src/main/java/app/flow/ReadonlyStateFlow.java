/*
 * Wrapper that exposes only collect of another ReadOnlyFlow, forwarding each collect call to
 * delegate with the same collector and continuation.
 */
package app.flow;

import coroutines.Job;
import continuations.Continuation;

public final class ReadonlyStateFlow<T> implements ReadOnlyFlow<T>, Flow<T> {
    public final ReadOnlyFlow<T> delegate;

    public ReadonlyStateFlow(ReadOnlyFlow<? extends T> delegate, Job job) {
        super();
        this.delegate = (ReadOnlyFlow<T>) delegate;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }
}

// Stand-in for kotlinx-coroutines' dispatched continuation (renamed library internal): the delegate, its context's value and a reusable cancellable continuation.
package dispatch;

import coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class DispatchedContinuation<T> implements Continuation<T> {
    public final Continuation<T> delegate;
    public Object value;
    public CancellableContinuationImpl<T> reusableCancellableContinuation;

    public DispatchedContinuation(Continuation<T> delegate) {
        this.delegate = delegate;
    }

    public CancellableContinuationImpl<T> getReusableCancellableContinuation() {
        return reusableCancellableContinuation;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }
}

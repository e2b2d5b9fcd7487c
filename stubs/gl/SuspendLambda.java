// Stand-in for Kotlin's obfuscated suspend-lambda base (kotlin.coroutines.jvm.internal.SuspendLambda): resumed, it runs its step and hands the outcome to its completion.
package gl;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendLambda implements el.Continuation<Object> {
    private final el.Continuation<Object> completion;

    protected SuspendLambda(int arity, el.Continuation<Object> completion) {
        this.completion = completion;
    }

    public abstract el.Continuation<bl.Unit> create(Object value, el.Continuation<?> completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        // With no completion this stub gives the empty context, where Kotlin's ContinuationImpl
        // fails on the null.
        return completion == null ? EmptyCoroutineContext.INSTANCE : completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
        } catch (Throwable error) {
            outcome = kotlin.ResultKt.createFailure(error);
        }
        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
            completion.resumeWith(outcome);
        }
    }
}

// Stand-in for kotlinx-coroutines' cancellable continuation (renamed library internal): its delegate and resume mode.
package coroutines;

import kotlin.coroutines.Continuation;

public class CancellableContinuationImpl<T> {
    public final Continuation<? super T> delegate;
    public final int resumeMode;
    public boolean reusable;

    public CancellableContinuationImpl(Continuation<? super T> delegate, int resumeMode) {
        this.delegate = delegate;
        this.resumeMode = resumeMode;
        this.reusable = resumeMode == 2;
    }

    public boolean isReusable() {
        return reusable;
    }
}

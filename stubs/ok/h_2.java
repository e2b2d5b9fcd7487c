// Stand-in for RxJava's obfuscated CompletableFromRunnable: runs the runnable for each subscriber.
package ok;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class h_2 extends fk.a_2 {
    public final Runnable a;

    public h_2(Runnable runnable) {
        a = runnable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.fromRunnable(a).subscribe(observer);
    }
}

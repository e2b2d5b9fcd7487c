// Stand-in for RxJava's obfuscated CompletableDelay: the source's completion comes after the delay on the scheduler.
package ok;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import java.util.concurrent.TimeUnit;

public final class c_2 extends fk.a_2 {
    public final CompletableSource a;
    public final long b;
    public final TimeUnit c;
    public final fk.q_2 d;
    public final boolean e;

    public c_2(CompletableSource source, long delay, TimeUnit unit, fk.q_2 scheduler, boolean delayError) {
        a = source;
        b = delay;
        c = unit;
        d = scheduler;
        e = delayError;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.wrap(a).delay(b, c, d.a, e).subscribe(observer);
    }
}

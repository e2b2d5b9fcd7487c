// Stand-in for RxJava's obfuscated CompletableCreate: runs the source for each subscriber and hands
// its completion or error to io.reactivex.CompletableEmitter.
package ok;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

public final class b_2 extends fk.a_2 {
    public final io.reactivex.a_2 a;

    public b_2(io.reactivex.a_2 source) {
        a = source;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable.create(emitter -> a.a(new a_2(emitter))).subscribe(observer);
    }

    public static final class a_2 implements fk.b_2 {
        public final io.reactivex.CompletableEmitter a;

        public a_2(io.reactivex.CompletableEmitter emitter) {
            a = emitter;
        }

        public void m() {
            a.onComplete();
        }

        public void n(Throwable error) {
            a.onError(error);
        }
    }
}

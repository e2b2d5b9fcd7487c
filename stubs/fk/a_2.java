// Stand-in for RxJava's obfuscated Completable (io.reactivex.Completable).
package fk;

public abstract class a_2 extends io.reactivex.Completable implements d_2 {

    public io.reactivex.Completable c(kk.a_2 onComplete) {
        return doOnComplete(onComplete);
    }

    /**
     * k and f throw for a q_2 lacking a scheduler; RxJava rejects null.
     */
    public a_2 k(q_2 scheduler) {
        return wrap(subscribeOn(scheduler.a));
    }

    public a_2 f(q_2 scheduler) {
        return wrap(observeOn(scheduler.a));
    }

    public io.reactivex.disposables.Disposable i(kk.a_2 onComplete, kk.e_2 onError) {
        return subscribe(onComplete, onError);
    }

    private static a_2 wrap(final io.reactivex.Completable completable) {
        return new a_2() {
            @Override
            protected void subscribeActual(io.reactivex.CompletableObserver observer) {
                completable.subscribe(observer);
            }
        };
    }
}

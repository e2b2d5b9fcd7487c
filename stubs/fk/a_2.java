// Stand-in for RxJava's obfuscated Completable (io.reactivex.Completable).
package fk;

public abstract class a_2 extends io.reactivex.Completable implements d_2 {

    public io.reactivex.Completable c(kk.a_2 onComplete) {
        return doOnComplete(onComplete);
    }
}

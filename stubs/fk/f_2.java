// Stand-in for an obfuscated RxJava Flowable: a plain flowable that completes at once.
package fk;

import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.EmptySubscription;

public class f_2<T> extends io.reactivex.Flowable<T> {
    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        EmptySubscription.complete(subscriber);
    }
}

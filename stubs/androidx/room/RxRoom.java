// Stand-in for Room's RxJava 2 bridge (androidx.room:room-rxjava2, not served): createFlowable only.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class RxRoom {

    /**
     * Emits the callable's result on subscription and again each time one of the tables changes,
     * until the subscriber cancels. A null result is not emitted.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, String[] tableNames, Callable<T> callable) {
        return Flowable.<T>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emit(emitter, callable);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emit(emitter, callable);
        }, BackpressureStrategy.LATEST);
    }

    private static <T> void emit(io.reactivex.FlowableEmitter<T> emitter, Callable<T> callable) {
        if (emitter.isCancelled()) {
            return;
        }
        try {
            T value = callable.call();
            if (value != null) {
                emitter.onNext(value);
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}

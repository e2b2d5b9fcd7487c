// Stands in for paging-rxjava2's RxPagedListBuilder (not served): a Flowable of PagedLists that
// emits a new list each time the data source is invalidated.
package androidx.paging;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Creates a fresh data source and PagedList at the start and again after each invalidation; unlike
 * the library's builder, this one has no way to set an initial load key or a boundary callback.
 */
public final class RxPagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> factory;
    private final PagedList.Config config;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy strategy) {
        Executor fetchExecutor = Schedulers.io()::scheduleDirect;
        Observable<PagedList<Value>> lists = Observable.create(emitter -> {
            DataSource.InvalidatedCallback[] callback = new DataSource.InvalidatedCallback[1];
            DataSource<Key, Value>[] current = new DataSource[1];
            Runnable next = new Runnable() {
                @Override
                public void run() {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    if (current[0] != null) {
                        current[0].removeInvalidatedCallback(callback[0]);
                    }
                    current[0] = factory.create();
                    current[0].addInvalidatedCallback(callback[0]);
                    PagedList<Value> list = new PagedList.Builder<>(current[0], config)
                            .setNotifyExecutor(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()::scheduleDirect)
                            .setFetchExecutor(fetchExecutor)
                            .build();
                    emitter.onNext(list);
                }
            };
            callback[0] = () -> fetchExecutor.execute(next);
            emitter.setCancellable(() -> {
                if (current[0] != null) {
                    current[0].removeInvalidatedCallback(callback[0]);
                }
            });
            next.run();
        });
        return lists.subscribeOn(Schedulers.io()).toFlowable(strategy);
    }
}

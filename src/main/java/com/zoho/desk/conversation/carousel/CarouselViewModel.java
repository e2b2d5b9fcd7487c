/*
 * View model for the carousel screen that holds its live data and the data source used to read and
 * write messages. messageLiveData receives the loaded message from PostFirstItemConsumer.
 * positionLiveData receives the selected page from PagePositionListener. LayoutObserver listens on
 * layoutsLiveData. The shared disposables bag is disposed in onCleared, which stops the message
 * load that ZDCarouselActivity starts.
 */
package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CarouselViewModel extends ViewModel {

    public MutableLiveData<ArrayList<ZDLayoutDetail>> layoutsLiveData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    public final ZDChatLocalDataSource dataSource;

    public MutableLiveData<ZDMessage> messageLiveData = new MutableLiveData<>();

    /**
     * Writes the chats and layouts on an io thread using its own bag instead of the shared one, so
     * clearing the view model does not cancel the write; errors are ignored.
     */
    public final void insertMessages(final ArrayList<ZDChat> chats, final ArrayList<ZDLayoutDetail> layouts) {
        final CompositeDisposable disposableBag = new CompositeDisposable();
        disposableBag.add(Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                dataSource.insertMessage(chats, layouts);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {

                    public final void run() throws Exception {
                        // Releases the private bag once the insert completes on the main thread.
                        if (!disposableBag.isDisposed())
                            disposableBag.dispose();
                    }
                }, new Consumer() {
                    public final void accept(Object error) {
                    }
                }));
    }

    public CarouselViewModel(ZDChatLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

}

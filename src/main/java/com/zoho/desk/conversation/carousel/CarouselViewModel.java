package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

import disposal.DisposableBag;

import functions.Action;
import functions.Consumer;

import operators.Observable;

/**
 * Holds the loaded message, its layouts and the current page position for the carousel screen.
 */
public class CarouselViewModel extends ViewModel {

    public MutableLiveData<ArrayList<ZDLayoutDetail>> layoutsLiveData = new MutableLiveData<>();
    /**
     * The activity adds its message lookup here.
     */
    public final DisposableBag disposables = new DisposableBag(0);

    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    public final ZDChatLocalDataSource dataSource;

    public MutableLiveData<ZDMessage> messageLiveData = new MutableLiveData<>();

    /**
     * Inserts off the main thread. The local bag is disposed only on success, and errors are
     * ignored.
     */
    public final void insertMessages(final ArrayList<ZDChat> chats, final ArrayList<ZDLayoutDetail> layouts) {
        final DisposableBag disposableBag = new DisposableBag(0);
        disposableBag.add(new Observable(new Runnable() {
            @Override
            public void run() {
                dataSource.insertMessage(chats, layouts);
            }
        })
                .subscribeOn(schedulers.AppSchedulers.backgroundScheduler)
                .observeOn(mainthread.MainThreadScheduler.get())
                .subscribe(new Action() {

                    public final void run() throws Exception {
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

}

/*
 * Keeps a chat window's message list and its newest message in LiveData, fed by two database
 * streams for one session and visitor that the constructor opens. Every message-stream emission is
 * posted as a fresh ArrayList. The latest-chats stream resets a submitted chat to not submitted
 * and stores it on the io thread, then decides on the main thread whether to post its message. The
 * insert methods run writes on the io thread, each in its own CompositeDisposable that disposes
 * itself on completion. onCleared disposes only the shared bag holding the two constructor
 * streams.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableFromRunnable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChatWindowViewModel extends ViewModel {

    /**
     * The helper Runnables in this package reach the data source through this field.
     */
    public final ZDChatLocalDataSource localDataSource;
    /**
     * Receives only the two constructor subscriptions; onCleared disposes it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<ArrayList<ZDMessage>> messages = new MutableLiveData<>();
    /**
     * Set through postValue, and only when the publish rule in the constructor passes.
     */
    public MutableLiveData<ZDMessage> latestMessage = new MutableLiveData<>();
    // The message last published; latestMessage is cleared as soon as it has been reported.
    private ZDMessage published;
    public long pendingId=-1;


    public ChatWindowViewModel(ZDChatLocalDataSource localDataSource, String sessionId, String visitorId) {

        this.localDataSource = localDataSource;

        // The freshly created bag is disposed and replaced before anything is added, so both
        // subscriptions below land in the bag that onCleared disposes.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables=new CompositeDisposable();

        // Queries on the io scheduler and delivers on the main thread; an error ends this stream
        // and leaves messages at its last posted value.
        disposables.add(localDataSource
                .getMessages(sessionId,visitorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ZDMessage>>() {
                    @Override
                    public void accept(List<ZDMessage> records) {
                        // Copying into a new ArrayList matches the LiveData type and keeps
                        // observers apart from the list the source emitted.
                        messages.postValue(new ArrayList<>(records));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));


        // A chat still marked as submitted is stored again as not submitted, then its message is published
        disposables.add(localDataSource
                .getLastChats(sessionId,visitorId)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ZDMessage>>() {
                    @Override
                    public void accept(List<ZDMessage> zdMessages) {
                        // Only the first message of each list is looked at; a null or empty list
                        // is skipped, and distinctUntilChanged upstream already drops a list equal
                        // to the previous one.
                        if (zdMessages != null && !zdMessages.isEmpty()) {
                            ZDMessage message = zdMessages.get(0);
                            ZDChat chat = message.getChat();
                            // Only a submitted chat leads to a write and a possible publish, so if
                            // the stored not-submitted copy is emitted again it stops here.
                            if (chat.isSubmitted()) {
                                // A separate bag for each write, not added to the view model's
                                // bag, so clearing the view model does not cancel an insert
                                // already started.
                                CompositeDisposable submitBag = new CompositeDisposable();
                                submitBag.add(new CompletableFromRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        chat.setSubmitted(false);
                                        localDataSource.insert(chat);
                                    }
                                }).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action() {
                                            @Override
                                            public void run() throws Exception {
                                                // Publish when nothing was published yet, when the
                                                // published chat has a different index, or when its
                                                // status is "ERROR". The same chat arriving again (two
                                                // emissions before the write) is otherwise not republished.
                                                if (published==null||!published.getChat().getIndex().equals(chat.getIndex()) ||published.getChat().getStatus().equals("ERROR")) {
                                                    // Assigned before posting so the next completion
                                                    // compares against this message. Example: the
                                                    // published chat has index 5 and a status other than
                                                    // ERROR; a chat with index 5 is skipped, while one
                                                    // with index 6 is posted and becomes published.
                                                    published = message;
                                                    latestMessage.postValue(message);
                                                }
                                                // Releases the one-shot write once it has finished.
                                                if (!submitBag.isDisposed()) {
                                                    submitBag.dispose();
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            // On a failed insert nothing is posted and submitBag
                                            // is left undisposed.
                                            @Override
                                            public void accept(Throwable throwable) {
                                            }
                                        }));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }



    /**
     * Stores the chats through insertChats on the io scheduler; completion is also handled on io,
     * where the local bag disposes itself.
     */
    public final void insertChats(ArrayList<ZDChat> chats) {
        // This local bag shadows the field, so the write is not tied to onCleared.
        CompositeDisposable disposables = new CompositeDisposable();
        disposables.add(new CompletableFromRunnable(new Runnable() {
            @Override
            public void run() {
                localDataSource.insertChats(chats);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (!disposables.isDisposed()) {
                            disposables.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }


    /**
     * Hands chats and layout details together to insertMessage on the io scheduler; completion
     * runs on the main thread only to dispose the local bag, and a failure is dropped, leaving
     * that bag undisposed.
     */
    public final void insertChatsAndLayouts(ArrayList<ZDChat> chats,ArrayList<ZDLayoutDetail> layoutDetails){
        CompositeDisposable disposables = new CompositeDisposable();
        disposables.add(new CompletableFromRunnable(new Runnable() {
            @Override
            public void run() {
            localDataSource.insertMessage(chats, layoutDetails);
        }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (!disposables.isDisposed()) {
                            disposables.dispose();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }
    
    @Override
    public void onCleared() {
        super.onCleared();
        // Stops both constructor streams; insert calls still running keep their own bags.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}

/*
 * Holds process-wide SDK settings and one shared instance that stores the application Context, and
 * wipes local data on request. init must run before clearData, because clearData reads the stored
 * Context to open the database, Glide and the files directory. clearData runs two independent
 * jobs. It empties the database tables off the main thread and reports only that outcome to the
 * callback. It also clears Glide's disk and memory caches and deletes the saved attachment files.
 */
package com.zoho.desk.conversation;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ZDChatSDK{

    /**
     * Static flags shared by all callers; init changes only enableLog, and setAutoDownload changes
     * only autoDownload.
     */
    public static Boolean autoDownload = true, removeView = false, enableLog = false;
    public Context context;

    public static ZDChatSDK zdChatSDK;
    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static ZDChatSDK getInstance() {
        if (zdChatSDK == null) {
            zdChatSDK = new ZDChatSDK();
        }
        return zdChatSDK;
    }


    public static void setEnableLog(Boolean enableLog) {
        ZDChatSDK.enableLog = enableLog;
    }

    public static void setAutoDownload(Boolean autoDownload) {
        ZDChatSDK.autoDownload = autoDownload;
    }


    public void init(Context context, boolean isDebug) {
        this.context = context;
        setEnableLog(isDebug);
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static void clearData(final ZDClearDataInterface callback) {
        final ZDChatDatabase database = ZDChatDatabase.getInstance(getInstance().context);
        final CompositeDisposable disposables = new CompositeDisposable();
        // Table clearing runs on an io thread and the callback fires on the main thread; only this
        // database step leads to onClearedSuccess or onFailed.
        disposables.add(Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                database.clearAllTables();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onClearedSuccess();
                        // The bag is released after success; on failure it is left undisposed.
                        if (!disposables.isDisposed())
                            disposables.dispose();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        callback.onFailed(error);
                    }
                }));

        final CompositeDisposable disposableBag = new CompositeDisposable();
        try {
            // Disk-cache clearing is sent to an io thread because GlideCacheClearer throws on the
            // main thread; doFinally releases the bag once the Single ends.
            disposableBag.add(Single
                    .just(getInstance().context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            disposableBag.dispose();
                        }
                    })
                    .subscribe(new GlideCacheClearer()));
            Glide.get(getInstance().context).clearMemory();
            File attachmentsDir = new File(getInstance().context.getFilesDir().getAbsolutePath(), ZDUtil.attachmentsFolder);
            // listFiles returns null when the folder is missing or is not a directory, and then
            // the loop is skipped; only direct entries of the folder are deleted.
            if(attachmentsDir.listFiles() != null) {
                for (File file : attachmentsDir.listFiles()) {
                    file.delete();
                }
            }
        } catch (Exception ignore) {

        }
    }
}

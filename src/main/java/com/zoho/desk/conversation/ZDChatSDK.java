package com.zoho.desk.conversation;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.util.ZDUtil;

import disposal.DisposableBag;

import functions.Action;
import functions.Consumer;

import java.io.File;

import operators.Observable;

import reactive.ValueSource;

public class ZDChatSDK{

    public static Boolean autoDownload = true, removeView = false, enableLog = false;
    public Context context;

    public static ZDChatSDK zdChatSDK;
    /**
     * Creates the shared instance on first call; later calls return that same object.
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


    /**
     * The log flag is static, so isDebug applies to every instance, not just this one.
     */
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

    /**
     * Table clearing runs on the background scheduler and reports success or failure on the main
     * thread. The bag is disposed only after success. The image and file cleanup below runs on the
     * calling thread without waiting for it.
     */
    public static void clearData(final ZDClearDataInterface callback) {
        final ZDChatDatabase database = ZDChatDatabase.getInstance(getInstance().context);
        final DisposableBag disposables = new DisposableBag(0);
        disposables.add(new Observable(new Runnable() {
            @Override
            public void run() {
                database.clearAllTables();
            }
        })
                .subscribeOn( schedulers.AppSchedulers.backgroundScheduler)
                .observeOn( mainthread.MainThreadScheduler.get())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onClearedSuccess();
                        if (!disposables.isDisposed())
                            disposables.dispose();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        callback.onFailed((Throwable) error);
                    }
                }));

        final DisposableBag disposableBag = new DisposableBag(0);
        try {
            // GlideCacheClearer throws unless it runs on a background thread, so both scheduling
            // steps use the background scheduler.
            disposableBag.add(ValueSource
                    .just(getInstance().context)
                    .subscribeOn(schedulers.AppSchedulers.backgroundScheduler)
                    .observeOn(schedulers.AppSchedulers.backgroundScheduler)
                    .subscribe(new GlideCacheClearer()));
            Glide.get(getInstance().context).b();
            // listFiles returns null when the folder is missing or not a directory. Only direct
            // entries are deleted. Non-empty subfolders remain because File.delete fails on them.
            File path = new File(getInstance().context.getFilesDir().getAbsolutePath(), ZDUtil.attachmentsFolder);
            if(path.listFiles() != null) {
                for (File file : path.listFiles()) {
                    file.delete();
                }
            }
        } catch (Exception ignore) {

        } finally {
            disposableBag.dispose();
        }
    }
}

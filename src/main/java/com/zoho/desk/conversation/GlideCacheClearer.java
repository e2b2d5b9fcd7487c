/*
 * Receives a Context, gets the Glide instance for it and clears Glide's disk cache.
 * ZDChatSDK.clearData subscribes it on the io scheduler, so the background-thread check below
 * passes.
 */
package com.zoho.desk.conversation;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.reactivex.functions.Consumer;


public final class GlideCacheClearer implements Consumer {
    // Clears Glide's disk cache; only allowed off the main thread.
    @Override
    public final void accept(Object item) throws Exception {
        Glide glide = Glide.get((Context) item);
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
    }
}

/*
 * Once a file has downloaded, loadImage displays it into the owner's senderAvatar view. A
 * successful display also records the message id in ChatState.mutedIds.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zoho.livechat.android.utils.e_2;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

import app.chat.media.ChatState;
import listeners.DownloadListener2;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import models.ChatMessage2;

/**
 * Download listener whose loadImage() shows the file's image into the owner's senderAvatar view with
 * the given display options. The other listener callbacks do nothing.
 */
public class PreloadTask implements DownloadListener2 {

    public final MessageViewHolder owner;
    public final File file;
    /**
     * Despite its name, this holds the display options passed to displayImage, not a loading
     * listener.
     */
    public final DisplayImageOptions listener;
    public final ChatMessage2 message;

    public PreloadTask(MessageViewHolder adapter, File file, DisplayImageOptions options, ChatMessage2 message) {
        this.owner = adapter;
        this.file = file;
        this.listener = options;
        this.message = message;
    }

    @Override
    public void loadImage() {
        ImageLoader.getInstance().displayImage(e_2.Y(file), owner.senderAvatar, listener, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Only a completed load adds the message id to the shared mutedIds collection. A
                // failed or cancelled load leaves it unchanged.
                ChatState.mutedIds.add(message.msgId);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onProgress(int current, int total) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onCancel() {

    }
}

/*
 * Download listener for a card image: when loadImage is called, it shows the image held in the
 * given file in the holder's avatar view, using the shared Universal Image Loader instance and the
 * supplied display options. Once that display succeeds, it adds the stored url to
 * ChatState.mutedIds. The download's own progress, complete and cancel callbacks do nothing, so
 * the image loader's success callback is the only place that records anything.
 */
package chat.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.zoho.livechat.android.utils.e_2;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import listeners.DownloadListener2;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.chat.media.ChatState;

public class CardImageLoader implements DownloadListener2 {
    public final ConversationViewHolder owner;
    public final File file;
    public final DisplayImageOptions options;
    public final String url;

    public CardImageLoader(ConversationViewHolder owner, File file, DisplayImageOptions options, String url) {
        this.owner = owner;
        this.file = file;
        this.options = options;
        this.url = url;
    }

    @Override
    public void onProgress(int i, int max) {
    }

    @Override
    public void loadImage() {
        // The file is turned into a URI string by e_2.Y before display; a failed, started or
        // cancelled display leaves mutedIds unchanged.
        ImageLoader.getInstance().displayImage(e_2.Y(file), this.owner.avatarView, this.options, new ImageLoadingListener(){
            @Override
            public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                String url = CardImageLoader.this.url;
                ChatState.mutedIds.add(url);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }
}

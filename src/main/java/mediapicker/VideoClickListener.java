/*
 * Opens the file chooser's detailed preview screen when a video row is tapped, passing the item's
 * path, display name and an isChooser flag. It is started for a result with request code 100 on
 * the row's context, which must be an Activity.
 */
package mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.MediaItem;

import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;

public final class VideoClickListener implements View.OnClickListener {
    private final VideoViewHolder holder;
    private final MediaItem item;

    public VideoClickListener(VideoViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final void onClick(View v) {
        Intent viewer = new Intent(holder.itemView.getContext(), ZDFileChooserDetailedPreviewActivity.class);
        viewer.putExtra("path", item.path);
        viewer.putExtra("isChooser", true);
        viewer.putExtra("fileName", item.displayName);
        ((Activity) (holder.itemView.getContext())).startActivityForResult(viewer, 100);
    }
}

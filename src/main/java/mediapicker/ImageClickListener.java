/*
 * Opens the file chooser's image preview screen when an image row is tapped, passing the item's
 * path, display name and an isChooser flag. It is started for a result with request code 100,
 * which the hosting activity receives. This requires the row's context to be an Activity.
 */
package mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.MediaItem;

import com.zoho.desk.filechooser.ZDFileChooserImagePreviewActivity;

public final class ImageClickListener implements View.OnClickListener {
    private final ImageViewHolder holder;
    private final MediaItem item;

    public ImageClickListener(ImageViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final void onClick(View v) {
        Intent viewer = new Intent(holder.itemView.getContext(), ZDFileChooserImagePreviewActivity.class);
        viewer.putExtra("path", item.path);
        viewer.putExtra("isChooser", true);
        viewer.putExtra("fileName", item.displayName);
        ((Activity) (holder.itemView.getContext())).startActivityForResult(viewer, 100);
    }
}

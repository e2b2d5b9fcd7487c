/*
 * Opens the file chooser's detailed preview screen when an audio row is tapped, passing the item's
 * path and display name along with an isChooser flag. The preview starts for a result with request
 * code 100, so the hosting activity receives its outcome. The cast requires the row's context to
 * be an Activity.
 */
package mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.media.MediaItem;

import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;

public final class AudioClickListener implements View.OnClickListener {
    private final AudioViewHolder holder;
    private final MediaItem item;

    public AudioClickListener(AudioViewHolder holder, MediaItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final void onClick(View v) {
        Intent viewer = new Intent(holder.itemView.getContext(), ZDFileChooserDetailedPreviewActivity.class);
        viewer.putExtra("isChooser", true);
        viewer.putExtra("path", item.path);
        viewer.putExtra("fileName", item.displayName);

        ((Activity) (holder.itemView.getContext())).startActivityForResult(viewer, 100);
    }
}

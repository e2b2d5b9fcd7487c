/*
 * Holds the row view for an image item. The MediaViewModel argument is not stored; MediaAdapter
 * binds the thumbnail and attaches ImageClickListener.
 */
package mediapicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaViewModel;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageViewHolder(@NonNull View itemView, MediaViewModel listener) {
        super(itemView);
    }
}

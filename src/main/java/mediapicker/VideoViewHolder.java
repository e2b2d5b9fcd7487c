/*
 * Holds the row view for a video item. The MediaViewModel argument is not stored; MediaAdapter
 * binds the thumbnail and attaches VideoClickListener.
 */
package mediapicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaViewModel;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public VideoViewHolder(@NonNull View itemView, MediaViewModel listener) {
        super(itemView);
    }
}

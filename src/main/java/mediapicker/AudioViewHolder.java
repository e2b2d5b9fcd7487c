/*
 * Holds the row view for an audio item. The MediaViewModel argument is accepted but not stored;
 * click handling is attached by MediaAdapter through AudioClickListener.
 */
package mediapicker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaViewModel;

public final class AudioViewHolder extends RecyclerView.ViewHolder {

    public AudioViewHolder(@NonNull View itemView, MediaViewModel listener) {
        super(itemView);
    }
}

/*
 * Shows media items in a RecyclerView, choosing a row layout from each item's MIME type. Image and
 * video rows get a Glide thumbnail, audio rows get the file name, and each of these gets a click
 * listener that opens a preview. The layout resource id doubles as the view type, so
 * getItemViewType and onCreateViewHolder must agree on the same four layouts. Callers fill the
 * public items list directly; this adapter never calls a notify method itself.
 */
package mediapicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItem;
import app.media.MediaViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.pelteno.qr.scanner.R;

import transform.PreviewTransform;

import java.util.ArrayList;

public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each typed view holder at creation, but the holders do not keep it.
     */
    public MediaViewModel listener;
    public ArrayList<MediaItem> items = new ArrayList<>();

    public MediaAdapter(MediaViewModel listener) {
        this.listener = listener;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final int getItemViewType(int position) {
        // The checks run in the order image, video, audio, each as a substring match. "image/png"
        // maps to the image layout, "video/mp4" to the video layout, and "application/pdf" falls
        // through to the other layout. A null mimeType throws a NullPointerException here.
        return items.get(position).mimeType.contains("image") ? R.layout.zd_media_image_item :
                items.get(position).mimeType.contains("video") ? R.layout.zd_media_video_item :
                        items.get(position).mimeType.contains("audio") ? R.layout.zd_media_audio_item :
                                R.layout.zd_media_type_other;
    }

    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Holders of the plain other type match no branch, so those rows get no content and no
        // click listener.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            final MediaItem item = items.get(position);
            ImageView preview = (ImageView) imageHolder.itemView.findViewById(R.id.preview);
            // Glide loads the file path into the ImageView with PreviewTransform applied. Because
            // into(preview) targets the view, a recycled row's earlier load is replaced.
            Glide.with(preview).load(((MediaItem) item).path)
                    .apply(new RequestOptions().transforms(new Transformation[]{new PreviewTransform()}))
                    .into(preview);
            // A new listener is created on every bind, so a tap opens the item now at this
            // position rather than one a recycled view showed before.
            imageHolder.itemView.setOnClickListener(new ImageClickListener(imageHolder, item));
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            final MediaItem item = items.get(position);
            ImageView preview = (ImageView) videoHolder.itemView.findViewById(R.id.preview);
            Glide.with(preview).load(((MediaItem) item).path)
                    .apply(new RequestOptions().transforms(new Transformation[]{new PreviewTransform()}))
                    .into(preview);
            videoHolder.itemView.setOnClickListener(new VideoClickListener(videoHolder, item));
        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;

            final MediaItem item = items.get(position);
            TextView name = audioHolder.itemView.findViewById(R.id.audio_name);
            name.setText(item.displayName);
            audioHolder.itemView.setOnClickListener(new AudioClickListener(audioHolder, item));
        }
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // viewType is the layout id returned by getItemViewType. Inflating with attachToRoot false
        // leaves attaching the row to RecyclerView.
        if (viewType == R.layout.zd_media_image_item) {
            view = inflater.inflate(R.layout.zd_media_image_item, parent, false);
            return new ImageViewHolder(view, listener);
        } else if (viewType == R.layout.zd_media_video_item) {
            view = inflater.inflate(R.layout.zd_media_video_item, parent, false);
            return new VideoViewHolder(view, listener);
        } else if (viewType == R.layout.zd_media_audio_item) {
            view = inflater.inflate(R.layout.zd_media_audio_item, parent, false);
            return new AudioViewHolder(view, listener);
        } else {
            view = inflater.inflate(R.layout.zd_media_type_other, parent, false);
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it adds
            // no fields.
            return new RecyclerView.ViewHolder(view) {};
        }
    }
}

/*
 * Holds a loading row's actor picture and loader image, found once by id in the constructor. The
 * class itself sets no content or visibility on them.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

public final class LoaderViewHolder extends RecyclerView.ViewHolder {
    public ImageView actorPicture;
    public ImageView loaderView;

    public LoaderViewHolder(@NonNull View itemView) {
        super(itemView);
        actorPicture = itemView.findViewById(R.id.actor_picture);
        loaderView = itemView.findViewById(R.id.loader);
    }
}

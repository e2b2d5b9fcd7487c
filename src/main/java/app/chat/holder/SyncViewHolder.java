/*
 * Holds a sync row's text view and the chat interaction listener. The listener is public so
 * PageClickListener can reach it through the holder and call goForPage when clicked.
 */
package app.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;

public final class SyncViewHolder extends RecyclerView.ViewHolder {
    public final TextView syncView;
    public final ZDChatInteractionEventInterface interactionListener;

    public SyncViewHolder(@NonNull View itemView, ZDChatInteractionEventInterface interactionEventInterface) {
        super(itemView);
        syncView = itemView.findViewById(R.id.sync);
        interactionListener = interactionEventInterface;
    }
}

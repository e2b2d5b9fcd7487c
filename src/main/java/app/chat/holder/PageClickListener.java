/*
 * Click handler for a sync row. On click it calls goForPage on the holder's interaction listener
 * with the bound message's chat index.
 */
package app.chat.holder;

import android.view.View;

import com.zoho.desk.conversation.pojo.ZDMessage;

public final class PageClickListener implements View.OnClickListener {
    public final SyncViewHolder holder;
    public final ZDMessage message;

    public PageClickListener(SyncViewHolder holder, ZDMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        holder.interactionListener.goForPage(message.getChat().getIndex());
    }
}

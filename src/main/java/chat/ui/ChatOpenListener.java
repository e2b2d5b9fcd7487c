/*
 * Opens the chat screen for a conversation row when the row is tapped. The holder's item listener
 * must be a ChatEventsHost; its fragment supplies the activity to start from and the context for
 * the toast. The chat is opened when e_2.e accepts the conversation or the network is available;
 * otherwise a short no-internet toast is shown.
 */
package chat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.Objects;

import models.ChatMessage;
import app.articles.ChatEvents;
import app.articles.ChatEvents.ChatEventsHost;
import app.system.UiUtils;

public class ChatOpenListener implements View.OnClickListener {
    public final ConversationViewHolder fragment;
    public final ChatMessage conversation;

    public ChatOpenListener(ConversationViewHolder fragment, ChatMessage conversation) {
        this.fragment = fragment;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        ChatEvents.ChatEventListener listener = fragment.itemListener;
        ChatMessage conversation = this.conversation;
        ChatEventsHost host = (ChatEventsHost) listener;
        // A null item listener passes the cast above but stops here with a NullPointerException,
        // before any intent is built.
        Objects.requireNonNull(host);
        if (e_2.e(conversation) || UiUtils.isNetworkAvailable()) {
            Intent intent = new Intent(host.fragment.getActivity(), ChatActivity.class);
            // ChatActivity reads the chat id under "chid" and the conversation id under "convID".
            intent.putExtra("chid", conversation.chatId);
            intent.putExtra("convID", conversation.conversationId);
            host.fragment.startActivity(intent);
            // The return keeps the no-internet toast from also showing after a successful launch.
            return;
        }
        Toast.makeText(host.fragment.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Sends a suggestion's text as a visitor message when it is tapped. When the network is up, the
 * text is written locally as not sent, the chat view is refreshed, and a MessageSender thread is
 * started for the resolved chat. When the network is down, a toast is shown and nothing is
 * written.
 */
package chat.ui;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.articles.ChatActionHandler;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;
import livechat.ui.ChatLayoutViews;
import models.ChatMessage;
import models.ChatMessage2;
import app.chat2.MessageSender;

public class SendMessageClickListener implements View.OnClickListener {

    public final MessageViewHolder.SuggestionAdapter owner;
    public final String text;
    public final int flag;

    public SendMessageClickListener(MessageViewHolder.SuggestionAdapter adapter, String text, int closeChat) {
        this.owner = adapter;
        this.text = text;
        this.flag = closeChat;
    }

    @Override
    public void onClick(View view) {
        if (owner.outer.actionListener != null) {
            // A flag of 0 means closeChat is true. Any other value, for example 1, passes "false"
            // to the sender.
            boolean closeChat = flag == 0;
            ChatActionHandler handler = (ChatActionHandler) owner.outer.actionListener;
            if (UiUtils.isNetworkAvailable()) {
                ChatLayoutViews layoutViews = handler.binding;
                if (layoutViews != null) {
                    EditText input = layoutViews.msgInput;
                    if (input != null) {
                        e_2.H0(input);
                    }
                }
                ContentResolver contentResolver = handler.getActivity().getContentResolver();
                long time = LiveChatHelper.getElapsedSinceStime();
                ChatMessage chat = handler.chat;
                String chatId = chat.chatId;
                String conversationId = chat.conversationId;
                String senderName = e_2.w();
                int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
                // The elapsed time serves as the message id and as both timestamps.
                String messageId = String.valueOf(time);
                String senderId = e_2.z0();
                ChatMessage2 message = new ChatMessage2(chatId, conversationId, senderName, senderId, messageId, time, time, 2, text, status, false, null, null, null);
                // The new message is stored with status NOTSENT before the view refresh, so the
                // refresh already includes it.
                CursorUtility.INSTANCE.f(contentResolver, message, false);
                handler.refreshView();
                SharedPreferences preferences = UiUtils.getPreferences();
                // Resolve the chat to continue: proactive chat first, then the temporary ones
                ChatMessage targetChat = null;
                String proactiveChatId = preferences.getString("proactive_chid", null);
                // The proactive chat is used only when its id was saved and e_2.c1() is true.
                if (proactiveChatId != null && e_2.c1()) {
                    targetChat = e_2.E(proactiveChatId);
                }
                if (targetChat == null) {
                    targetChat = e_2.E("temp_chid");
                }
                ChatMessage resolvedChat = targetChat == null ? e_2.E("trigger_temp_chid") : targetChat;
                MessageSender thread = new MessageSender(resolvedChat, e_2.t(), String.valueOf(closeChat));
                // The listener is set before start() so the new thread sees the handler from its
                // first step.
                thread.listener = handler;
                thread.start();
            } else {
                // Offline taps only show this toast; no message is stored or sent.
                Toast.makeText(handler.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

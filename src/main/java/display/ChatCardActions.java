package display;

import android.view.View;

import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.Hashtable;

import app.chat.ui2.ActionClickListener;

/**
 * The action of a card or audio item in a bot message: a tap on a card's action view, or a long
 * press on an audio item (whose tap plays it), chooses it (SELECT) or answers with it (REPLY).
 */
public final class ChatCardActions {

    /** The whole item acts on a long press; it shows whether it is chosen. */
    public static void bind(View view, Hashtable content, ZDLayoutDetail detail, ZDMessage message, ChatWindowViewModel chatWindow) {
        view.setSelected(detail.isSelected());
        if (content != null && content.containsKey("action")) {
            view.setOnLongClickListener(v -> {
                act(content, detail, message, chatWindow, v);
                return true;
            });
        }
    }

    /** The card's action view (R.id.action) acts. */
    public static void setupAction(View card, Hashtable content, ZDLayoutDetail detail, ZDMessage message, ChatWindowViewModel chatWindow) {
        View action = card.findViewById(R.id.action);
        if (action == null || content == null || !content.containsKey("action")) {
            return;
        }
        action.setSelected(detail.isSelected());
        action.setEnabled(message.getChat().isClickable());
        action.setOnClickListener(v -> act(content, detail, message, chatWindow, v));
    }

    public static void sendReply(ZDMessage message, Hashtable content, ZDLayoutDetail detail, ChatWindowViewModel chatWindow) {
        act(content, detail, message, chatWindow, null);
    }

    private static void act(Hashtable content, ZDLayoutDetail detail, ZDMessage message, ChatWindowViewModel chatWindow, View view) {
        Object value = content.get("value");
        new ActionClickListener(content, message.getChat(), value == null ? detail.getId() : value.toString(), message, detail, chatWindow, new Gson()).onClick(view);
    }
}

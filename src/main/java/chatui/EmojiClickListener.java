/*
 * Turns a tap on an emoji choice into the same handling an action button gets. The parsed content,
 * chat, message, layout detail, view model and Gson are held as given and passed to a new
 * ActionClickListener on each tap.
 */
package chatui;

import android.view.View;

import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.util.Hashtable;

import app.chat.ui2.ActionClickListener;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * An emoji choice acts as a button of the same action: it is chosen (SELECT) or answered (REPLY).
 */
public final class EmojiClickListener implements View.OnClickListener {
    public final Hashtable content;
    public final ZDChat chat;
    public final Hashtable<String, String> labels;
    public final String text;
    public final ZDMessage message;
    public final ZDLayoutDetail detail;
    public final ChatWindowViewModel chatWindow;
    public final Gson gson;

    public EmojiClickListener(Hashtable content, ZDChat chat, Hashtable<String, String> labels, String text, ZDMessage message,
                              ZDLayoutDetail detail, ChatWindowViewModel chatWindow, Gson gson) {
        this.content = content;
        this.chat = chat;
        this.labels = labels;
        this.text = text;
        this.message = message;
        this.detail = detail;
        this.chatWindow = chatWindow;
        this.gson = gson;
    }

    @Override
    public void onClick(View v) {
        // The answer is the content's "value" entry as a string when it has one, otherwise the
        // emoji's own text. For example, content {value: 5} sends "5".
        Object value = content.get("value");
        new ActionClickListener(content, chat, value == null ? text : value.toString(), message, detail, chatWindow, gson).onClick(v);
    }
}

/*
 * Watches an input's text and saves each change through ChatValues. Only afterTextChanged does any
 * work; the other two callbacks are empty.
 */
package chatui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Keeps what is typed into a bot's text input as the chat's value, stored so the message's
 * confirm button follows it.
 */
public final class TextChangeListener implements TextWatcher {
    public final ZDChat chat;
    public final EditText editText;
    public final ChatWindowViewModel chatWindow;

    public TextChangeListener(ZDChat chat, EditText editText, ChatWindowViewModel chatWindow) {
        this.chat = chat;
        this.editText = editText;
        this.chatWindow = chatWindow;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text already equals the chat's value, no save happens, so putting the stored
        // value back into the field does not save it a second time.
        if (!s.toString().equals(chat.getValue())) {
            ChatValues.saveValue(chat, s.toString(), chatWindow);
        }
    }
}

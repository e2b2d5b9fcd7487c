/*
 * A click handler that disables its button, then submits the message's chat through
 * ChatValues.submit, keeping whatever value the chat already holds.
 */
package chatui;

import android.widget.Button;
import android.view.View;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Sends the message's answer (its chosen elements or typed value).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final Button confirm;
    public final ZDMessage message;
    public final ChatWindowViewModel chatWindow;

    public ConfirmClickListener(Button confirm, ZDMessage message, ChatWindowViewModel chatWindow) {
        this.confirm = confirm;
        this.message = message;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first, so further taps on it cannot submit again.
        confirm.setEnabled(false);
        // A null value leaves the stored value unchanged, and false marks the answer as not
        // skipped.
        ChatValues.submit(message, null, false, chatWindow);
    }
}

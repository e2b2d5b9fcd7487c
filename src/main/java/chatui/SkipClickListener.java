/*
 * On tap, submits the message through ChatValues with a null value and the skip flag set to true.
 */
package chatui;

import android.view.View;
import android.widget.Button;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Skips the message's step: the answer goes to the bot marked skipped.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final Button skipView;
    public final ZDMessage message;
    public final ChatWindowViewModel chatWindow;

    public SkipClickListener(Button skipView, ZDMessage message, ChatWindowViewModel chatWindow) {
        this.skipView = skipView;
        this.message = message;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before submitting, so a second tap cannot send the skip again
        // while the first is being sent.
        skipView.setEnabled(false);
        ChatValues.submit(message, null, true, chatWindow);
    }
}

/*
 * Returning true takes every touch once the chat is no longer clickable, so the slider stays at
 * its answered value. While the chat is clickable, touches reach the SeekBar.
 */
package chatui;

import android.view.MotionEvent;
import android.view.View;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * An answered slider takes no more touches.
 */
public final class SeekBarTouchListener implements View.OnTouchListener {
    public final ZDChat chat;

    public SeekBarTouchListener(ZDChat chat) {
        this.chat = chat;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return !chat.isClickable();
    }
}

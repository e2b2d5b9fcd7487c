/*
 * Scrolls the chat list to position 0 and hides the floating scroll-down button.
 */
package com.zoho.desk.conversation.chatwindow;

import android.view.View;

/**
 * Brings the newest message back into view.
 */
public final class ScrollDownClickListener implements View.OnClickListener {
    public final ZDChatWindow chatWindow;

    public ScrollDownClickListener(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    @Override
    public void onClick(View v) {
        chatWindow.scrollTo(0);
        // Hidden right away, since after the scroll the list is already at the position the button
        // leads to.
        chatWindow.scrollDownButton.hide();
    }
}

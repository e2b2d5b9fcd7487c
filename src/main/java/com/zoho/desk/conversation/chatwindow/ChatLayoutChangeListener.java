/*
 * On every layout pass, a fall in the view's bottom edge is saved as the keyboard height in the
 * shared counter, and a scroll to position 0 is queued.
 */
package com.zoho.desk.conversation.chatwindow;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * When the keyboard opens and the list gets shorter, the newest message stays in view.
 */
public final class ChatLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ZDChatWindow chatWindow;
    public final AtomicInteger keyboardHeight;

    public ChatLayoutChangeListener(ZDChatWindow chatWindow, AtomicInteger keyboardHeight) {
        this.chatWindow = chatWindow;
        this.keyboardHeight = keyboardHeight;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: bottom going from 1800 to 1100 gives 700, which is stored; a taller or
        // unchanged view gives zero or less and leaves the last stored height as it was.
        int shrink = oldBottom - bottom;
        if (shrink > 0) {
            keyboardHeight.set(shrink);
            // Posted so the scroll runs after this layout pass has finished and uses the new,
            // shorter size.
            v.post(() -> chatWindow.scrollTo(0));
        }
    }
}

package app.chat.media;

import com.zoho.livechat.android.comm.LiveChatAdapter;

/**
 * Ends the live chat's support of a visitor the server blocked: the polling thread follows no chat
 * any more and what waited for the connection is dropped.
 */
public class EndSupportTask implements Runnable {
    public final ChatStore pollingThread;

    public EndSupportTask(ChatStore pollingThread) {
        this.pollingThread = pollingThread;
    }

    @Override
    public void run() {
        pollingThread.chatIds.clear();
        LiveChatAdapter.f();
        ChatState.isEnabled = false;
    }
}

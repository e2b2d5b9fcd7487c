package app.chat.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The thread that keeps the open chats up to date from the server while the realtime channel is
 * down (LiveChatHelper.ensurePollingStarted starts or resumes it); chatIds are the chats it follows.
 */
public class ChatStore extends Thread {
    public final List<String> chatIds = Collections.synchronizedList(new ArrayList<>());

    /**
     * Stops following a chat that was closed.
     */
    public void removeChat(String chatId) {
        chatIds.remove(chatId);
    }
}

package chat;

import com.zoho.desk.conversation.chatwindow.ZDChatWindow;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Brings a message that came over the realtime channel, and is already stored, into view in the
 * chat window.
 */
public class ChatController {
    public final ZDChatWindow chatWindow;

    public ChatController(ZDChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    public static class LayoutCallback {
        public ChatController controller;
    }

    /** The stored message is in the list already; it is scrolled into view. */
    public static void sendMessage(ChatController controller, ZDMessage message) {
        if (controller != null) {
            controller.chatWindow.scrollTo(0);
        }
    }
}

package app.chat.holder;

import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Opens a bot message's media (image, video, audio carousel) at a position.
 */
public interface ChatMessageHandler {
    void onMediaClick(ZDMessage message, int position, String type);
}

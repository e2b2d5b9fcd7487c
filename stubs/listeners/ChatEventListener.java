// Stand-in for the realtime messaging library's chat event listener (outside code).
package listeners;

import java.util.ArrayList;
import java.util.Hashtable;

import files.ChatFile;

/**
 * Callbacks for a chat's events, each given the chat's id and then the user's id first;
 * ChatListener and EntityChatListener extend it without adding members.
 */
public interface ChatEventListener {
    void onTyping(String chatId, String userId);

    void onIdle(String chatId, String userId, String status);

    void onFileReceived(String chatId, String userId, String fileId, ChatFile file);

    void onParticipantsAdded(String chatId, String userId, String title, ArrayList participants, String time, String info);

    void onParticipantsRemoved(String chatId, String userId, String title, ArrayList participants, String time, String info);

    void onTitleChanged(String chatId, String userId, String title, String time);

    void onChatCreated(String chatId, String userId, String title, ArrayList participants, String time, String type, String info, Hashtable meta);

    void onMessageEdited(String chatId, String userId, String userName, String messageId, String time, String type, Object message,
                         String status, String info, Object meta, String attachmentId, String attachmentName, Object attachment);

    void onChatRead(String chatId, String userId);

    void onChatClosed(String chatId, String userId);

    void onMessage(String chatId, String userId, String userName, Object message, String messageId, String time, String type,
                   String status, boolean silent, String info, String replyTo, Object meta, String attachmentId, Hashtable extras);

    void onMessageDeleted(String chatId, String userId, String messageId);

    void onInfoMessage(String chatId, String userId, String userName, String messageId, Object message, String time, String type,
                       String status, Boolean silent, String info, Object meta, String attachmentId, Hashtable extras);

    void onFileShared(String chatId, String userId, String fileId, ChatFile file);
}

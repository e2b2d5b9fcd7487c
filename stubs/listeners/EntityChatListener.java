// Stand-in for the realtime messaging library's listener of entity chats (outside code).
package listeners;

public interface EntityChatListener extends ChatEventListener {
}

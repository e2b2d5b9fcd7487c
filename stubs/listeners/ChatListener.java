// Stand-in for the realtime messaging library's listener of one chat (outside code).
package listeners;

public interface ChatListener extends ChatEventListener {
}

package session;

/**
 * The bot chat's side of a realtime connection: what PortalChatHandler reports to
 * (ChatWindowInitializer).
 */
public interface ChatSessionState {
}

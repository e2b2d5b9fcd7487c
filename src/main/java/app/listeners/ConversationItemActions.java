package app.listeners;

/**
 * The chat screen as the conversation it shows holds it.
 */
public interface ConversationItemActions {
}

package app.listeners;

/**
 * The chat screen as the bot cards' rows hold it (they hand their actions to the chat screen).
 */
public interface ActionCallback {
}

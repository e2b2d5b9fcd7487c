package helpers;

/**
 * What the bot chat's view model hands a message from the realtime channel to once it is stored
 * (ChatController.LayoutCallback).
 */
public interface ChatLayoutHelper {
}

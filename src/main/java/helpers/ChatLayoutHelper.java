package helpers;

import chat.ChatController;

/**
 * What the bot chat's view model hands a message from the realtime channel to once it is stored:
 * a chat controller's callback (none while no chat window is attached).
 */
public abstract class ChatLayoutHelper extends ChatController.LayoutCallback {
}

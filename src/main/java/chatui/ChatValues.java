package chatui;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

/**
 * How the bot chat's inputs keep an answer: a copy of the chat with its new value (and state),
 * stored through the chat window's view model, so the list redraws from the database.
 */
public final class ChatValues {
    public static void saveValue(ZDChat chat, String value, ChatWindowViewModel chatWindow) {
        try {
            ZDChat copy = chat.clone();
            copy.setValue(value);
            ArrayList<ZDChat> chats = new ArrayList<>();
            chats.add(copy);
            chatWindow.insertChats(chats);
        } catch (CloneNotSupportedException ignore) {
        }
    }

    /** Sends the message's answer: the copy is marked submitted, which the chat window hands on. */
    public static void submit(ZDMessage message, String value, boolean skipped, ChatWindowViewModel chatWindow) {
        try {
            ZDChat copy = message.getChat().clone();
            if (value != null) {
                copy.setValue(value);
            }
            copy.setSkipped(skipped);
            copy.setSubmitted(true);
            copy.setClickable(false);
            ArrayList<ZDChat> chats = new ArrayList<>();
            chats.add(copy);
            chatWindow.insertChatsAndLayouts(chats, new ArrayList<>(message.getLayouts()));
        } catch (CloneNotSupportedException ignore) {
        }
    }
}

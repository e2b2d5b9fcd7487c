package model;

import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * A bot chat request that failed, with the message it was for (none for a transfer).
 */
public class ChatErrorHolder {
    public ZDChat chat;
}

package model;

import java.util.ArrayList;

/**
 * A page of a bot chat session's messages, newest first.
 */
public class MessagesResponse {
    public ArrayList<ChatMessageDto> messages = new ArrayList<>();
}

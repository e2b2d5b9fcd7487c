/*
 * Builds ticket text by walking the message list from its end to its start, appending each
 * non-empty chat text on its own line.
 */
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.List;

/**
 * A ticket's description made from the chat: each message's text, oldest first.
 */
public class ZDSubmitTicketUtil {
    public static String getDescription(List<ZDMessage> messages) {
        StringBuilder description = new StringBuilder();
        // Walking backwards puts the list's last item first; trim removes the final newline and
        // any surrounding blanks.
        for (int i = messages.size() - 1; i >= 0; i--) {
            String text = messages.get(i).getChat().getMessage();
            if (text != null && !text.isEmpty()) {
                description.append(text).append('\n');
            }
        }
        return description.toString().trim();
    }
}

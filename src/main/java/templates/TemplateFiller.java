package templates;

import models.ChatMessage;

/**
 * Fills a message template of the live chat's settings from a chat: %visitor_name%,
 * %operator_name% and %department_name% stand for its visitor, its operator and its department; a
 * value the chat lacks leaves its place empty.
 */
public class TemplateFiller {

    public static String fill(ChatMessage chat, String template) {
        return template.replace("%visitor_name%", value(chat.visitorName))
                .replace("%operator_name%", value(chat.attenderName))
                .replace("%department_name%", value(chat.departmentName));
    }

    private static String value(String text) {
        return text == null ? "" : text;
    }
}

/*
 * Resolves user-facing texts. setLablesList fills the shared static labels map from label
 * entities, and renderLabel looks up an enum entry's key there, falling back to the entry's
 * built-in text when the map has no value or an empty one. It then formats the text with any
 * arguments. The map is never cleared here, so later lists only add keys or overwrite existing
 * ones.
 */
package com.zoho.desk.conversation.util;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The chat's labels: the server's texts (kept in ZDLabelEntity) by key, else the built-in English
 * text. A label's %s are filled from the arguments in order.
 */
public class ZDResourceUtil {

    /**
     * Keyed by ZDResourceName.key; for a repeated key, the value from the most recent
     * setLablesList entry wins.
     */
    public static HashMap<String, String> labels = new HashMap<>();
    public static List<String> timeZoneList = new ArrayList<>();

    public enum ZDResourceName {
        ACCEPTED_TYPE("acceptedType", "Accepted types: %s"),
        ASK_AGENT("askAgent", "Ask an agent"),
        CANCEL("cancel", "Cancel"),
        CHAT_WITH_AGENT("chatWithAgent", "Chat with an agent"),
        CHAT_WITH_US("chatWithUs", "Chat with us"),
        CONFIRM("confirm", "Confirm"),
        CURRENCY_PLACEHOLDER("currencyPlaceholder", "Enter an amount"),
        DELETE("delete", "Delete"),
        EMAIL_PLACEHOLDER("emailPlaceholder", "Enter your e-mail address"),
        /**
         * With no server text for "empty", renderLabel returns an empty string for this entry.
         */
        EMPTY("empty", ""),
        IS_HELPFUL("isHelpful", "Was this helpful?"),
        MESSAGE_FAILED("messageFailed", "Message not sent"),
        MESSAGE_FAILED_INFO("messageFailedInfo", "Resend the message or delete it"),
        NO_INFO_FOUND("noInfoFound", "No information found"),
        PREVIEW("preview", "Preview"),
        REMOVE("remove", "Remove"),
        RESEND("resend", "Resend"),
        RESTART_CHAT("restartChat", "Restart chat"),
        SENDING("sending", "Sending"),
        SESSION_EXPIRED("sessionExpired", "Your session has expired"),
        SHOW_LESS("showLess", "Show less"),
        SHOW_MORE("showMore", "Show more"),
        SIZE_VALIDATION("sizeValidation", "The file must not be larger than %s"),
        SKIP("skip", "Skip"),
        SKIPPED("skipped", "Skipped"),
        SOMETHING_WENT_WRONG("somethingWentWrong", "Something went wrong"),
        SUBMIT_AS_TICKET("submitAsTicket", "Submit as a ticket"),
        SUBMIT_TICKET("submitTicket", "Submit a ticket"),
        TAP_FOR_NEW_MESSAGE("tapForNewMessage", "Tap to start a new chat"),
        TAP_TO_RESEND("tapToResend", "Tap to resend"),
        TEXT_PLACEHOLDER("textPlaceholder", "Type your message"),
        THANKS_FOR_RATING("thanksForRating", "Thanks for your rating"),
        TICKET_CREATED("ticketCreated", "Ticket #%s created"),
        TIME_ZONE("timeZone", "Time zone"),
        UPLOAD_AUDIO("uploadAudio", "Upload audio"),
        UPLOAD_FILE("uploadFile", "Upload a file"),
        UPLOAD_IMAGE("uploadImage", "Upload an image"),
        UPLOAD_VIDEO("uploadVideo", "Upload a video"),
        URL_PLACEHOLDER("urlPlaceholder", "Enter a URL"),
        VALUE_CANNOT_BE_EMPTY("valueCannotBeEmpty", "Value cannot be empty"),
        YOU("you", "You");

        /**
         * key is the name looked up in labels; text is the fallback and may hold %s placeholders
         * that renderLabel fills.
         */
        public final String key;
        public final String text;

        ZDResourceName(String key, String text) {
            this.key = key;
            this.text = text;
        }
    }

    /**
     * A duplicate key within one list keeps the later value; a null list throws.
     */
    public static void setLablesList(List<ZDLabelEntity> list) {
        for (ZDLabelEntity label : list) {
            labels.put(label.getKey(), label.getValue());
        }
    }

    public static String renderLabel(ZDResourceName name, Object... args) {
        String label = labels.get(name.key);
        // An empty server value counts as missing, so it never blanks out a built-in text.
        if (label == null || label.isEmpty()) {
            label = name.text;
        }
        // Without arguments the label is returned as is, so a literal % in it is not interpreted.
        // With arguments, String.format fills each %s in order: TICKET_CREATED with 42 gives
        // "Ticket #42 created" when the server has no ticketCreated text.
        return args.length == 0 ? label : String.format(label, args);
    }
}

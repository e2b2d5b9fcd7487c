package model;

/**
 * A meta entry of a bot chat message (GC_SELECTED, GC_SKIPPED, REACTION, BOT_REPLY_STATUS) and its
 * value.
 */
public class ChatOption {
    public String key = "";
    public String value = "";
}

package com.zoho.desk.conversation.util;

/**
 * How an answer goes to the bot: a message (text or chosen elements), a file, or a skipped step.
 */
public enum ZDMessageType {
    MESSAGE, FILE, SKIP
}

package models;

import java.util.Hashtable;

/**
 * The bot's meta of one chat message, as kept in its MSGMETA column: the cards, inputs, options and
 * suggestions that the message asks the visitor for.
 */
public class MessageAttachment {
    public Hashtable data;

    public MessageAttachment(Hashtable data) {
        this.data = data;
    }
}

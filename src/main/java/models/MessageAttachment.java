package models;

import java.util.Hashtable;

/**
 * The bot's meta of one chat message, as kept in its MSGMETA column: the cards, inputs, options and
 * suggestions that the message asks the visitor for.
 */
public class MessageAttachment {
    public Hashtable data;
    public int delaySeconds;

    public MessageAttachment(Hashtable data) {
        this.data = data;
        Object delay = data == null ? null : data.get("delay");
        delaySeconds = delay == null ? 0 : (int) Double.parseDouble(delay.toString());
    }

    /**
     * The message type that the meta names ("mtype"), or else the given one.
     */
    public int getMessageType(int defaultType) {
        Object type = data == null ? null : data.get("mtype");
        return type == null ? defaultType : (int) Double.parseDouble(type.toString());
    }
}

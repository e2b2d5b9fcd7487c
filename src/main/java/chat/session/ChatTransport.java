/*
 * Abstract base for a chat connection that takes a listener, connects and disconnects, and accepts
 * key-value settings either applied at once or held in a table.
 */
package chat.session;

import app.errors.NetworkException;

import java.util.HashMap;
import java.util.Hashtable;

public abstract class ChatTransport {

    public abstract void start();

    public abstract void connect() throws NetworkException;

    public abstract void disconnect();

    public abstract void setListener(ChatListener listener);

    public abstract boolean isActive();

    public abstract boolean isSupported(String payload) throws NetworkException;

    public abstract void reset();

    public abstract void applyValue(String key, String value);

    public Hashtable<String, String> pendingValues = new Hashtable<>();

    /**
     * Passes each entry to the subclass's applyValue in HashMap iteration order, which is not
     * fixed.
     */
    public void applyAll(HashMap<String, String> data) {
        for (String key : data.keySet()) {
            applyValue(key, data.get(key));
        }
    }

    /**
     * Only records entries. A repeated key overwrites the earlier value, and a null value throws
     * NullPointerException because Hashtable rejects nulls.
     */
    public void storeAll(HashMap<String, String> data) {
        for (String key : data.keySet()) {
            String value = data.get(key);
            pendingValues.put(key, value);
        }
    }
}

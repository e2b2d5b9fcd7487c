// Stand-in for the realtime messaging library's registration message (outside code).
package messages;

import java.util.Hashtable;

public class WmsMessage {
    public String audience;
    public final Hashtable<String, String> params = new Hashtable<>();

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}

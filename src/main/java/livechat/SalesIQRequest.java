package livechat;

import java.util.Hashtable;

/**
 * A request to the live chat server: its type, its parameters and who hears its progress.
 */
public class SalesIQRequest {
    public final RequestType type;
    public final Hashtable params;
    public SalesIQListener listener;

    public SalesIQRequest(RequestType type, Hashtable params) {
        this.type = type;
        this.params = params;
    }
}

package livechat;

import java.util.Hashtable;

/**
 * A request about chats, e.g. CHAT_INFO with the chat ids under "chids".
 */
public class ChatRequest extends SalesIQRequest {
    public ChatRequest(RequestType type, Hashtable params) {
        super(type, params);
    }
}

// Stand-in for the realtime messaging library's registration of an anonymous user (outside code).
package wmsmessages;

import messages.WmsMessage;

public class WmsChatMessage extends WmsMessage {
    public final String userId;

    public WmsChatMessage(String userId) {
        this.userId = userId;
    }
}

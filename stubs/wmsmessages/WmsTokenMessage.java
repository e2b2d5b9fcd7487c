// Stand-in for the realtime messaging library's registration with a sign-in token (outside code).
package wmsmessages;

import messages.WmsMessage;

public class WmsTokenMessage extends WmsMessage {
    public final String token;
    public final long expiry;

    public WmsTokenMessage(String token, long expiry) {
        this.token = token;
        this.expiry = expiry;
    }
}

// Stand-in for the realtime messaging library's connection callback (outside code).
package callback;

import java.util.Hashtable;

public abstract class BaseChatCallback {
    public abstract String getDomain();

    public abstract void onError(String errMsg, String title, String btnMsg, String statusCode, String statusMessage, Hashtable optionalParams);

    public abstract void onConnected();

    public abstract void onRetry();
}

/*
 * Appends the name returned by AdManager.getNetworkName for network to sb, which it changes, and
 * logs the whole builder at debug level under actionTag.
 */
package app.ads;

import android.util.Log;

public final class LogUtil {
    public static void appendAndLog(
            int network,
            StringBuilder sb,
            String actionTag)
    {
        sb.append(AdManager.getNetworkName(network));
        Log.d(actionTag, sb.toString());
    }
}

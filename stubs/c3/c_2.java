// Stand-in for FirebaseUI Auth's obfuscated PendingIntentRequiredException.
package c3;

import android.app.PendingIntent;

/**
 * Unlike FirebaseUI's version, it extends plain Exception and carries no message.
 */
public class c_2 extends Exception {
    public final PendingIntent pendingIntent;
    public final int requestCode;

    public c_2(PendingIntent pendingIntent, int requestCode) {
        this.pendingIntent = pendingIntent;
        this.requestCode = requestCode;
    }
}

// Stand-in for FirebaseUI's exception that carries a resolution to start (obfuscated).
package data;

import android.app.PendingIntent;

public class ResolutionRequiredException extends Exception {
    public final PendingIntent resolution;
    public final int requestCode;

    public ResolutionRequiredException(PendingIntent resolution, int requestCode) {
        super("Resolution required");
        this.resolution = resolution;
        this.requestCode = requestCode;
    }
}

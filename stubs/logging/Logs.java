// Stand-in for In-App Messaging's logging (renamed library code).
package logging;

import android.util.Log;

public final class Logs {
    public static void info(String message) {
        Log.i("FIAM.Headless", message);
    }
}

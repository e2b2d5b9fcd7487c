// Stand-in for In-App Messaging's error logging (renamed library code).
package reporting;

import android.util.Log;

public final class Failures {
    public static void log(Exception exception) {
        Log.e("FIAM.Headless", String.valueOf(exception.getMessage()), exception);
    }
}

/*
 * Static logging switch: error and debug write to the Android log under one fixed tag, but only
 * while the shared enabled flag is true, which it is not by default.
 */
package auth.token;

import android.util.Log;

public class IamLogger {

    public static boolean enabled = false;

    public static void error(String message) {
        if(enabled)
            Log.e("IAMClientSDK",message);
    }

    public static void debug(String message) {
        if(enabled)
            Log.d("IAMClientSDK",message);

    }
}

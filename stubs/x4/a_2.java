// Stand-in for the data-transport runtime's obfuscated logging helper.
package x4;

import android.util.Log;

/**
 * This stub logs every message, while the transport runtime first checks Log.isLoggable.
 */
public final class a_2 {
    public static void e(String tag, String message, Object argument) {
        Log.i("TRuntime." + tag, String.format(message, argument));
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }

    public static void a(String tag, String message, Object argument) {
        Log.d("TRuntime." + tag, String.format(message, argument));
    }
}

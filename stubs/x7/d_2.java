// Stand-in for Crashlytics' obfuscated logger.
package x7;

import android.util.Log;

/**
 * This stub logs every message, without the library's Log.isLoggable check.
 */
public class d_2 {
    public static final d_2 a = new d_2();

    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void e(String message) {
        Log.e("FirebaseCrashlytics", message);
    }
}

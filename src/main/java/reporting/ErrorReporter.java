package reporting;

import android.util.Log;

/**
 * Collects the messages of errors the app caught and carried on from.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static ErrorReporter instance;

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public void log(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public void report(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

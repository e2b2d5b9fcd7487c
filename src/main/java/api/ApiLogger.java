/*
 * Sends OkHttp logging interceptor output to logcat at debug level.
 */
package api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        Log.d("ApiLogger", message);
    }
}

// Stand-in for the budiyev code scanner's error callback (library not served).
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}

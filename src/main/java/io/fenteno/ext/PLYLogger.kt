/*
 * Writes debug, warning and error messages to Logcat under the single tag "Fenteno".
 */
package io.fenteno.ext

import android.util.Log

object PLYLogger {
    private const val TAG = "Fenteno"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}

package app.media2

import com.hyprmx.android.sdk.utility.HyprMXLog

/**
 * Wrapper class to return potential success or failure of an operation
 */
sealed class CacheResult2<out T> {
    class Success<T>(val value: T) : CacheResult2<T>()
    /**
     * Every Failure logs its code and message when it is constructed, so creating one is never
     * silent.
     */
    class Failure(val message: String, val code: Int = 0, val cause: Throwable? = null) : CacheResult2<Nothing>() {
        init {
            HyprMXLog.d("Failure( code = $code, message = $message )")
        }
    }
}

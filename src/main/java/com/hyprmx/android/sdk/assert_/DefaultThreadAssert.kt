/*
 * Checks the calling thread by comparing its Looper with the main Looper. On a mismatch it logs
 * the message as an error. If setClientErrorController has supplied a controller, it also reports
 * the message as an internal SDK error; before that, breaches are only logged.
 */
package com.hyprmx.android.sdk.assert_

import android.os.Looper
import app.error.ClientErrorController
import com.hyprmx.android.sdk.utility.HyprMXErrorType
import com.hyprmx.android.sdk.utility.HyprMXLog

class DefaultThreadAssert : ThreadAssert {
    private var clientErrorController: ClientErrorController? = null

    override fun runningOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) report("Expected to run on the main thread")
    }

    override fun runningOnBackgroundThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) report("Expected to run on a background thread")
    }

    override fun setClientErrorController(clientErrorController: ClientErrorController) {
        this.clientErrorController = clientErrorController
    }

    private fun report(message: String) {
        HyprMXLog.e(message)
        clientErrorController?.reportError(HyprMXErrorType.HYPRErrorTypeSDKInternalError, message, 2)
    }
}

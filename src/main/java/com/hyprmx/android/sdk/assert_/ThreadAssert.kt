package com.hyprmx.android.sdk.assert_

import app.error.ClientErrorController

/**
 * Checks that SDK work runs on the thread it must run on; a breach is reported, not thrown.
 */
interface ThreadAssert {
    fun runningOnMainThread()
    fun runningOnBackgroundThread()
    fun setClientErrorController(clientErrorController: ClientErrorController)
}

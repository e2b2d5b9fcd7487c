/*
 * An uncaught-exception handler that records the crash through LogHelper, with the thread name and
 * package. It then passes the crash to the handler it replaced, so the usual crash handling still
 * runs.
 */
package com.utils;

import android.content.Context;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final LogHelper logHelper;
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(LogHelper logHelper, Context context, Thread.UncaughtExceptionHandler previous) {
        this.logHelper = logHelper;
        this.context = context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        logHelper.log("CrashHandler", "uncaught exception in " + thread.getName() + " (" + context.getPackageName() + ")", throwable);
        // With no previous handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}

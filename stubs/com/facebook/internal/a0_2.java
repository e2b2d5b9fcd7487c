// Stand-in for an obfuscated Facebook SDK utility: runs a task off the UI thread.
package com.facebook.internal;

public final class a0_2 {
    public static void O(Runnable runnable) {
        new Thread(runnable).start();
    }
}

// Stand-in for Play Core's obfuscated AppUpdateManager (Play Core is not served): there is never an update to complete.
package com.google.android.play.core.appupdate;

public class b_2 {
    /** Completes a downloaded update. */
    public void b() {
    }
}

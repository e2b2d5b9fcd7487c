// Stand-in for Play Core's obfuscated AppUpdateInfo (Play Core is not served): a is the update availability, b the install status.
package com.google.android.play.core.appupdate;

public class a_2 {
    public int a;
    public int b;

    /** Whether an update of the given type (0 flexible, 1 immediate) is allowed. */
    public boolean a(int type) {
        return false;
    }
}

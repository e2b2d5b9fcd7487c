// Stand-in for the Open Measurement SDK's argument and state checks (obfuscated name; the measurement SDK is not served).
package com.iab.omid.library.jungroup.d;

import com.iab.omid.library.jungroup.adsession.AdSession;

public final class c_2 {
    public static void a(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void a(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The session must be started and not finished. */
    public static void b(AdSession session) {
        if (!session.started || session.finished) {
            throw new IllegalStateException("AdSession is not started or already finished");
        }
    }
}

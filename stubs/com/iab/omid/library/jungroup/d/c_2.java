// Stand-in for the Open Measurement SDK's argument checks (obfuscated name; the measurement SDK is not served).
package com.iab.omid.library.jungroup.d;

public final class c_2 {
    public static void a(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}

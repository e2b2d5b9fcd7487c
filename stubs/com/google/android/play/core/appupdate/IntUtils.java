// Stands in for an obfuscated helper of a library: unboxes an Integer, null giving 0.
package com.google.android.play.core.appupdate;

public final class IntUtils {
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}

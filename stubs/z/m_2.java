// Stand-in for an obfuscated helper of outside libraries (argument checks and debug logging).
package z;

import android.util.Log;

import java.util.Objects;

public final class m_2 {
    public static void l(Object value) {
        Objects.requireNonNull(value);
    }

    public static void r(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void q(String message) {
        Log.d("FIAM.Headless", message);
    }

    public static void c(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }
}

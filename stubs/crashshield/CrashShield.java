// Stand-in for the Facebook SDK's crash shield (obfuscated): a class or object that threw is not called again.
package crashshield;

import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    public static final Set<Object> crashing = new HashSet<>();

    public static boolean isObjectCrashing(Object owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Throwable throwable, Object owner) {
        crashing.add(owner);
    }
}

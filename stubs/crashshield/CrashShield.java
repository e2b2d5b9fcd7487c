// Stand-in for the Facebook SDK's crash shield (obfuscated): a class that threw is not called again.
package crashshield;

import java.util.HashSet;
import java.util.Set;

public final class CrashShield {
    public static final Set<Class> crashing = new HashSet<>();

    public static boolean isObjectCrashing(Class type) {
        return crashing.contains(type);
    }

    public static void handleThrowable(Throwable throwable, Class type) {
        crashing.add(type);
    }
}

// Stand-in for the Facebook SDK's obfuscated crash shield: hands on to the served CrashShieldHandler.
package p2;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class a_2 {
    public static boolean b(Object owner) {
        return CrashShieldHandler.isObjectCrashing(owner);
    }

    public static void a(Throwable error, Object owner) {
        CrashShieldHandler.handleThrowable(error, owner);
    }
}

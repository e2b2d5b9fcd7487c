// Stand-in for Firebase Messaging's obfuscated executors (not served): the direct executor.
package y9;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor d = Runnable::run;
}

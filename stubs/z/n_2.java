// Stand-in for Kotlin's obfuscated closeable helper (kotlin.io.CloseableKt.closeFinally).
package z;

import java.io.Closeable;

public final class n_2 {
    public static void j(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}

// Stand-in for Kotlin's obfuscated text stream helpers (kotlin.io.TextStreamsKt).
package wk;

import java.io.Reader;

public final class a_2 {
    public static String k(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}

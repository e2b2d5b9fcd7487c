// Stand-in for Kotlin's obfuscated Charsets holder (kotlin.text.Charsets).
package nn;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset b = kotlin.text.Charsets.UTF_8;
}

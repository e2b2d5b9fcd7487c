// Stand-in for Kotlin's obfuscated coroutine debug metadata annotation (kotlin.coroutines.jvm.internal.DebugMetadata).
package gl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DebugMetadata {
    String c();

    String f();

    int[] l();

    String m();
}

// Stand-in for an obfuscated Kotlin reflection internal: the known class mappings, by class id.
package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.HashMap;

public final class u_2 {
    public static final HashMap<Object, Object> d = new HashMap<>();
}

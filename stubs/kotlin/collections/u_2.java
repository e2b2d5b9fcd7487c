// Stand-in for Kotlin's obfuscated empty list (kotlin.collections.EmptyList).
package kotlin.collections;

import java.util.Collections;
import java.util.List;

public final class u_2 {
    public static final List c = Collections.emptyList();
}

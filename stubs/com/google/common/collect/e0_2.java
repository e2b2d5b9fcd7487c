// Stand-in for an obfuscated Guava ImmutableList: g is the empty list.
package com.google.common.collect;

import java.util.Collections;
import java.util.List;

public final class e0_2 {
    public static final List<Object> g = Collections.emptyList();
}

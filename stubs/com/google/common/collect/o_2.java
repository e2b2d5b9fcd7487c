// Stand-in for an obfuscated Guava ImmutableList: d is the empty iterator, I() wraps the first items of an array.
package com.google.common.collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class o_2 {
    public static final a_2<Object> d = new a_2<>();

    public static List I(Object[] items, int size) {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(items, size)));
    }
}

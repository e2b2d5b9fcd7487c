// Stand-in for an obfuscated Guava ImmutableCollection: the builder's capacity growth.
package com.google.common.collect;

public final class m_2 {
    public static final class b_2 {
        public static int a(int oldCapacity, int minCapacity) {
            int capacity = oldCapacity + (oldCapacity >> 1) + 1;
            return Math.max(capacity, minCapacity);
        }
    }
}

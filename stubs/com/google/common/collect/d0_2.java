// Stand-in for an obfuscated Guava ordering (Guava's own classes carry other names).
package com.google.common.collect;

public class d0_2<T> {
}

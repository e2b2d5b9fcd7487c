// Stand-in for an obfuscated Guava list iterator base.
package com.google.common.collect;

public class a_2<T> {
}

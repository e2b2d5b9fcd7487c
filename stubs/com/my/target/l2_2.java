// Stand-in for an obfuscated myTarget class; only the static entry called here.
package com.my.target;

public class l2_2 {
    public static void a(l2_2 owner) {
    }
}

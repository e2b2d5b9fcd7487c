// Stand-in for an obfuscated myTarget tracker (not served): keeps the value it was handed.
package com.my.target;

public class s9_2 {
    public String value;

    public static void a(s9_2 target, String value) {
        target.value = value;
    }
}

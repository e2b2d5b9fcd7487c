// Stand-in for an obfuscated myTarget ad section (not served).
package com.my.target;

public class y4_2 extends o_2 {
    public static class a_2 {
    }
}

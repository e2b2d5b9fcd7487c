// Stand-in for an obfuscated string helper of an outside SDK: joins three strings.
package com.iab.omid.library.ironsrc;

public final class d_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}

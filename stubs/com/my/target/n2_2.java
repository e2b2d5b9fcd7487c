// Stand-in for an obfuscated myTarget ad loader (not served): keeps the loaded section.
package com.my.target;

public class n2_2 {
    public r2_2 section;

    public static void a(n2_2 loader, m4_2 request, r2_2 section, String error) {
        loader.section = section;
    }

    public static void b(n2_2 loader, m4_2 request, float value, r2_2 section, String error) {
        loader.section = section;
    }
}

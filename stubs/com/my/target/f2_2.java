// Stand-in for an obfuscated myTarget banner presenter (not served): keeps the section it was handed.
package com.my.target;

public class f2_2 {
    public o_2 section;

    public static void b(f2_2 presenter, m4_2 banner, j2_2 section, String error) {
        presenter.section = section;
    }

    public static void a(f2_2 presenter, m4_2 banner, float value, j2_2 section, String error) {
        presenter.section = section;
    }
}

// Stand-in for myTarget's InstreamAd (not served): keeps the loaded section.
package com.my.target.instreamads;

import com.my.target.j2_2;

public class InstreamAd {
    public j2_2 section;

    public static void a(InstreamAd ad, j2_2 section, String error) {
        ad.section = section;
    }
}

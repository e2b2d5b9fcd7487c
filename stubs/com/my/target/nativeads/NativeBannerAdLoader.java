// Stand-in for myTarget's NativeBannerAdLoader (not served): keeps the loaded section.
package com.my.target.nativeads;

import com.my.target.a6_2;

public class NativeBannerAdLoader {
    public a6_2 section;

    public static void a(NativeBannerAdLoader loader, com.my.target.l_2 request, a6_2 section, String error) {
        loader.section = section;
    }
}

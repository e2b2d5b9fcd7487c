// Stand-in for myTarget's MyTargetView (not served): keeps the loaded section.
package com.my.target.ads;

import com.my.target.s8_2;
import com.my.target.y4_2;

public class MyTargetView {
    public s8_2 section;

    public static void b(MyTargetView view, y4_2.a_2 request, s8_2 section, String error) {
        view.section = section;
    }

    public static void a(MyTargetView view, y4_2.a_2 request, s8_2 section, String error) {
        view.section = section;
    }
}

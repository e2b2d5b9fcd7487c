// Stand-in for an obfuscated myTracker class: stores a retrieved app set id.
package com.my.tracker.obfuscated;

import com.google.android.gms.appset.AppSetIdInfo;

public class b_2 {
    public static void a(b_2 tracker, l0_2 target, AppSetIdInfo info) {
        target.appSetId = info.getId();
        target.appSetIdScope = info.getScope();
    }
}

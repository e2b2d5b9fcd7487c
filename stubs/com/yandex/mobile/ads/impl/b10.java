// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class b10 {
    public static boolean u(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean j(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean p(int value) {
        return value >= 0;
    }

    public static boolean t(int value) {
        return value >= 0;
    }
}

// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class av {
    public static boolean c(Double value) {
        return value != null && value >= 0;
    }

    public static boolean w(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean x(int value) {
        return value >= 0;
    }

    public static boolean r(List list) {
        return list != null && !list.isEmpty();
    }
}

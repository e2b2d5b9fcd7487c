// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

public final class b60 {
    public static boolean c(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean f(Integer value) {
        return value != null && value >= 0;
    }
}

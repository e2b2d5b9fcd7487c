// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class c50 {
    public static boolean z(Integer value) {
        return value != null && value >= 0;
    }

    public static boolean s(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean l(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean o(String value) {
        return value != null && !value.isEmpty();
    }

    public static final class o_2 {
        public static boolean n(Integer value) {
            return value != null && value >= 0;
        }
    }

    public static boolean w(int value) {
        return value >= 0;
    }
}

// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class ax {
    public static boolean D(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean A(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean o(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean E(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean w(int value) {
        return value >= 0;
    }

    public static boolean n(List list) {
        return list != null && !list.isEmpty();
    }
}

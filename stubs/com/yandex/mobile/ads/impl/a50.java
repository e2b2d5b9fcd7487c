// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class a50 {
    public static boolean r(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean w(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean J(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean s(List list) {
        return list != null && !list.isEmpty();
    }

    public static final class o0_2 {
        public static boolean p(Integer value) {
            return value != null && value >= 0;
        }

        public static boolean r(int value) {
            return value >= 0;
        }

        public static boolean q(int value) {
            return value >= 0;
        }
    }

    public static boolean A(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean F(List list) {
        return list != null && !list.isEmpty();
    }

    public static final class n0_2 {
        public static boolean d(String value) {
            return value != null && !value.isEmpty();
        }
    }
}

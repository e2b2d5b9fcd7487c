// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

public final class az1 {
    public static boolean c(String value) {
        return value != null && !value.isEmpty();
    }
}

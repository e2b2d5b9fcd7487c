// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

public final class by {
    public static boolean d(Double value) {
        return value != null && value >= 0;
    }
}

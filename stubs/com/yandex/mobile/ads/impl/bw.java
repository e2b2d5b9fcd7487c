// Stand-in for Yandex Mobile Ads response checks (obfuscated): a value passes when it is present and not negative or empty.
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class bw {
    public static boolean g(List list) {
        return list != null && !list.isEmpty();
    }
}

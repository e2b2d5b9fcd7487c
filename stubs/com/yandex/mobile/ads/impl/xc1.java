// Stand-in for an obfuscated Yandex Mobile Ads player value holder (not served).
package com.yandex.mobile.ads.impl;

public final class xc1 {
    public static final class b_2 {
    }
}

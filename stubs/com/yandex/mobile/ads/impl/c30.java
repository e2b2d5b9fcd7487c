// Stand-in for an obfuscated Yandex Mobile Ads value check (not served).
package com.yandex.mobile.ads.impl;

public class c30 {
    public static boolean g(int value) {
        return value >= 0;
    }
}

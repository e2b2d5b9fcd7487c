// Stand-in for an obfuscated Yandex Mobile Ads listener holder (not served); only the deferred call made here.
package com.yandex.mobile.ads.impl;

public class g52 {
    public static class a_2 {
        public static void h(a_2 listener, k52 value) {
        }
    }
}

// Stand-in for an obfuscated Yandex Mobile Ads loader (not served): keeps the value it was handed.
package com.yandex.mobile.ads.impl;

public class hd_2 {
    public String value;

    public static void b(hd_2 loader, ty1 request, String value) {
        loader.value = value;
    }
}

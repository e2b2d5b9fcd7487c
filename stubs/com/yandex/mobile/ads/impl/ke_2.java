// Stand-in for an obfuscated Yandex Mobile Ads callback (not served).
package com.yandex.mobile.ads.impl;

public interface ke_2 {
    void a(String value);
}

// Stand-in for an obfuscated Yandex Mobile Ads callback (not served): releases a DRM session.
package com.yandex.mobile.ads.impl;

public interface ml_2 {
    void a_6(Object session);
}

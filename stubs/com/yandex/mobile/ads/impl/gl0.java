// Stand-in for an obfuscated Yandex Mobile Ads event source (not served); only its listener.
package com.yandex.mobile.ads.impl;

public final class gl0 {
    public interface a_2 {
        void a(el0 event);
    }
}

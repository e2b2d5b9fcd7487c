// Stand-in for an obfuscated Yandex Mobile Ads listener set (not served); only its event interface.
package com.yandex.mobile.ads.impl;

public final class dt0 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void a(Object listener, re0 videoData);
    }
}

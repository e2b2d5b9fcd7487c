// Stand-in for an obfuscated Yandex Mobile Ads cache writer (not served); only its progress listener.
package com.yandex.mobile.ads.impl;

public final class wg_2 {
    public interface a_2 {
        void a(long length, long bytesCached, long newBytesCached);
    }
}

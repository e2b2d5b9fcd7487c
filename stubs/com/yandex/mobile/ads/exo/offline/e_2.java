// Stand-in for an obfuscated Yandex Mobile Ads download (not served): the progress it was told.
package com.yandex.mobile.ads.exo.offline;

public class e_2 {
    public long bytesCached;

    public static void a(e_2 download, long length, long bytesCached, long newBytesCached) {
        download.bytesCached = bytesCached;
    }
}

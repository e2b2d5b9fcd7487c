// Stand-in for Yandex Mobile Ads' embedded ExoPlayer empty DRM session reference (obfuscated): releasing it does nothing.
package com.yandex.mobile.ads.exo.drm;

public final class y_2 {
    public static void a() {
    }
}

// Stand-in for Yandex Mobile Ads' embedded ExoPlayer DRM session manager (obfuscated): only its session reference.
package com.yandex.mobile.ads.exo.drm;

public final class f_2 {
    public interface b_2 {
        void release();
    }
}

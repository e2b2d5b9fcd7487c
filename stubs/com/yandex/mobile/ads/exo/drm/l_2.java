// Stand-in for Yandex Mobile Ads' embedded ExoPlayer media DRM (obfuscated): only its provider.
package com.yandex.mobile.ads.exo.drm;

import java.util.UUID;

public interface l_2 {
    interface c_2 {
        l_2 a(UUID uuid);
    }
}

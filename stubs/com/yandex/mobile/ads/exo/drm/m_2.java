// Stand-in for Yandex Mobile Ads' embedded ExoPlayer framework media DRM (obfuscated): one per DRM scheme.
package com.yandex.mobile.ads.exo.drm;

import java.util.UUID;

public final class m_2 implements l_2 {
    public final UUID uuid;

    private m_2(UUID uuid) {
        this.uuid = uuid;
    }

    public static l_2 d(UUID uuid) {
        return new m_2(uuid);
    }
}

// Stand-in for Yandex Mobile Ads' embedded DRM session manager (not served): the session reference it releases.
package com.yandex.mobile.ads.exo.drm;

public class e_2 {
    public static class a_2 {
        public int references = 1;

        public void b() {
            references--;
        }

        public static void e(a_2 session, e_2 manager) {
        }
    }
}

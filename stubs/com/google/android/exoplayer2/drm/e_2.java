// Stand-in for an obfuscated ExoPlayer DRM session event listener and its event dispatcher (not in exoplayer-common): only the events called here.
package com.google.android.exoplayer2.drm;

public interface e_2 {
    default void y(int windowIndex, Object mediaPeriodId) {
    }

    default void E(int windowIndex, Object mediaPeriodId) {
    }

    default void G(int windowIndex, Object mediaPeriodId) {
    }

    class a_2 {
        public final int a;
        public final Object b;

        public a_2(int windowIndex, Object mediaPeriodId) {
            a = windowIndex;
            b = mediaPeriodId;
        }

        public void c() {
        }

        public void e(Exception error) {
        }
    }
}

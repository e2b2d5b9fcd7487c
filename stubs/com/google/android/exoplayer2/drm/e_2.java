// Stand-in for an obfuscated ExoPlayer DRM event dispatcher (not in exoplayer-common): only its listener call.
package com.google.android.exoplayer2.drm;

public final class e_2 {
    public interface a_2 {
        void c();

        default void e(Exception error) {
        }
    }
}

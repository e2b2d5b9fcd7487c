// Stand-in for an obfuscated ExoPlayer DRM session manager (not in exoplayer-common): only its session reference.
package com.google.android.exoplayer2.drm;

public final class f_2 {
    public interface b_2 {
        void release();
    }
}

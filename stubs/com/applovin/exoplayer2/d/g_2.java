// Stand-in for AppLovin's embedded ExoPlayer DRM event dispatcher (obfuscated): only its listener call.
package com.applovin.exoplayer2.d;

public final class g_2 {
    public interface a_2 {
        void a();
    }
}

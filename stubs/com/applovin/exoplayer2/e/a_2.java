// Stand-in for AppLovin's embedded ExoPlayer binary-search seeker (obfuscated); only its timestamp converter interface.
package com.applovin.exoplayer2.e;

public final class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}

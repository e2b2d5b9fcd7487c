// Stand-in for AppLovin's embedded ExoPlayer seek map (obfuscated): time to target position, one to one.
package com.applovin.exoplayer2.e;

public class p_2 {
    public long a(long timeUs) {
        return timeUs;
    }
}

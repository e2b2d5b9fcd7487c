// Stand-in for AppLovin's embedded ExoPlayer listener event (obfuscated).
package com.applovin.exoplayer2.l;

public interface h_2 {
    void invoke(Object listener);
}

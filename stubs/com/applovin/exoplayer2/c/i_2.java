// Stand-in for an obfuscated output buffer of AppLovin's embedded ExoPlayer; only its owner interface.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}

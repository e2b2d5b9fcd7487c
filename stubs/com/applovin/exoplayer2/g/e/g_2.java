// Stand-in for AppLovin's embedded ExoPlayer ID3 decoder (obfuscated): only its frame filter.
package com.applovin.exoplayer2.g.e;

public final class g_2 {
    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}

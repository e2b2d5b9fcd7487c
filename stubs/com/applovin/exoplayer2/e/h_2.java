// Stand-in for AppLovin's embedded ExoPlayer extractor (obfuscated).
package com.applovin.exoplayer2.e;

public interface h_2 {
}

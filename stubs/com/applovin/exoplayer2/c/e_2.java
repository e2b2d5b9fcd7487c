// Stand-in for AppLovin's embedded ExoPlayer decoder counters (obfuscated).
package com.applovin.exoplayer2.c;

public final class e_2 {
}

// Stand-in for AppLovin's embedded ExoPlayer decoder reuse evaluation (obfuscated).
package com.applovin.exoplayer2.c;

public final class h_2 {
}

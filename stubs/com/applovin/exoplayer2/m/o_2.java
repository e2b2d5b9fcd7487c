// Stand-in for AppLovin's embedded ExoPlayer video size (obfuscated).
package com.applovin.exoplayer2.m;

public final class o_2 {
}

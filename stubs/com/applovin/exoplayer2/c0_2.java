// Stand-in for an obfuscated lambda holder of AppLovin's embedded ExoPlayer.
package com.applovin.exoplayer2;

public final class c0_2 {
    public static final c0_2 o = new c0_2();
}

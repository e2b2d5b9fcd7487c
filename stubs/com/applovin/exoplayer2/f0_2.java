// Stand-in for AppLovin's embedded ExoPlayer obfuscated holder of a shared lambda (t).
package com.applovin.exoplayer2;

public final class f0_2 {
    public static final Object t = new Object();
}

// Stand-in for an obfuscated subtitle decoder of AppLovin's embedded ExoPlayer; only the members called here.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}

// Stand-in for AppLovin's embedded ExoPlayer TS extractor (obfuscated): its factory method.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public class ac_2 implements h_2 {
    public static h_2[] e() {
        return new h_2[]{new ac_2()};
    }
}

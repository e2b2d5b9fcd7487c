// Stand-in for AppLovin's embedded ExoPlayer AMR extractor (obfuscated): its factory method.
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.h_2;

public class a_2 implements h_2 {
    public static h_2[] e() {
        return new h_2[]{new a_2()};
    }
}

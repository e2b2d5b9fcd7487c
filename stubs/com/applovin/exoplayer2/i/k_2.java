// Stand-in for an obfuscated subtitle output buffer of AppLovin's embedded ExoPlayer.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}

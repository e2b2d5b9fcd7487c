// Stand-in for AppLovin's embedded ExoPlayer track selection array (obfuscated).
package com.applovin.exoplayer2.j;

public final class h_2 {
}

// Stand-in for AppLovin's embedded ExoPlayer media format (obfuscated).
package com.applovin.exoplayer2;

public final class v_2 {
}

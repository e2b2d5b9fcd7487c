// Stand-in for AppLovin's embedded ExoPlayer track group array (obfuscated).
package com.applovin.exoplayer2.h;

public final class ad_2 {
}

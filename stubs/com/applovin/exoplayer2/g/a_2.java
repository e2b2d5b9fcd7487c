// Stand-in for AppLovin's embedded ExoPlayer media metadata (obfuscated).
package com.applovin.exoplayer2.g;

public final class a_2 {
}

// Stand-in for AppLovin's embedded ExoPlayer player (obfuscated).
package com.applovin.exoplayer2;

public class an_2 {
}

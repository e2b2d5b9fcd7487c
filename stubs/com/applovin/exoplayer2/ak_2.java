// Stand-in for AppLovin's embedded ExoPlayer playback parameters value (obfuscated).
package com.applovin.exoplayer2;

public final class ak_2 {
}

// Stand-in for an obfuscated media load record of AppLovin's embedded ExoPlayer.
package com.applovin.exoplayer2.h;

public final class m_2 {
}

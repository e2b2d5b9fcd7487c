// Stand-in for AppLovin's embedded ExoPlayer event flag set (obfuscated).
package com.applovin.exoplayer2.l;

public final class m_2 {
}

// Stand-in for AppLovin's embedded ExoPlayer player (obfuscated).
package com.applovin.exoplayer2;

public class an_2 {
    // A playback position (obfuscated Player.PositionInfo).
    public static final class e_2 {
    }
}

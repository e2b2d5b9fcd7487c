// Stand-in for AppLovin's embedded ExoPlayer analytics listener (obfuscated); only the nested event-time type used here.
package com.applovin.exoplayer2.a;

public interface b_2 {
    final class a_2 {
    }
}

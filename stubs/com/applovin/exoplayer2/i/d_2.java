// Stand-in for an obfuscated subtitle decoder of AppLovin's embedded ExoPlayer: takes back released output buffers.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<k_2> availableOutputBuffers = new ArrayDeque<>();

    public void a(k_2 buffer) {
        availableOutputBuffers.add(buffer);
    }
}

// Stand-in for AppLovin's embedded ExoPlayer audio renderer event dispatcher (obfuscated); only the event called here.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public final class g_2 {
    public static final class a_2 {
        public static void b(a_2 dispatcher, e_2 counters) {
        }
    }
}

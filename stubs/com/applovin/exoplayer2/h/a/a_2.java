// Stand-in for AppLovin's embedded ExoPlayer ad playback state (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class a_2 implements g_2 {
    public final Bundle values;

    public a_2(Bundle values) {
        this.values = values;
    }

    public static g_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.h.a.a_2(bundle);
    }
}

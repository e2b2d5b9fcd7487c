// Stand-in for AppLovin's embedded ExoPlayer playback exception (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class p_2 implements g_2 {
    public final Bundle values;

    public p_2(Bundle values) {
        this.values = values;
    }

    public static g_2 b(Bundle bundle) {
        return new p_2(bundle);
    }
}

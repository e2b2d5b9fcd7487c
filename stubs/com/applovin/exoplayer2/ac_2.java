// Stand-in for AppLovin's embedded ExoPlayer playback parameters (obfuscated).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ac_2 implements g_2 {
    public final Bundle extras;

    public ac_2(Bundle extras) {
        this.extras = extras;
    }

    public static ac_2 b(Bundle bundle) {
        return new ac_2(bundle);
    }
}

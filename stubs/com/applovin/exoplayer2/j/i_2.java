// Stand-in for AppLovin's embedded ExoPlayer track selection parameters (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public final class i_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle extras;

    public i_2(Bundle extras) {
        this.extras = extras;
    }

    public static i_2 b(Bundle bundle) {
        return new i_2(bundle);
    }
}

// Stand-in for AppLovin's embedded ExoPlayer track group (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2.h;

import android.os.Bundle;

public final class ac_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle extras;

    public ac_2(Bundle extras) {
        this.extras = extras;
    }

    public static ac_2 b(Bundle bundle) {
        return new ac_2(bundle);
    }
}

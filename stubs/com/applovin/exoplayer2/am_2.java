// Stand-in for AppLovin's embedded ExoPlayer position info (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class am_2 implements g_2 {
    public final Bundle extras;

    public am_2(Bundle extras) {
        this.extras = extras;
    }

    public static am_2 b(Bundle bundle) {
        return new am_2(bundle);
    }
}

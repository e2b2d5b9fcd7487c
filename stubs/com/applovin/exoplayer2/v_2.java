// Stand-in for AppLovin's embedded ExoPlayer media format (obfuscated).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class v_2 implements g_2 {
    public final Bundle extras;

    public v_2(Bundle extras) {
        this.extras = extras;
    }

    public static v_2 b(Bundle bundle) {
        return new v_2(bundle);
    }
}

// Stand-in for AppLovin's embedded ExoPlayer heart rating (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ax implements g_2 {
    public final Bundle values;

    public ax(Bundle values) {
        this.values = values;
    }

    public static g_2 c(Bundle bundle) {
        return new ax(bundle);
    }
}

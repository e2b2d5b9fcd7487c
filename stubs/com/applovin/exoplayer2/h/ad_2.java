// Stand-in for AppLovin's embedded ExoPlayer track group array (obfuscated).
package com.applovin.exoplayer2.h;

import android.os.Bundle;

public final class ad_2 implements com.applovin.exoplayer2.g_2 {
    public final Bundle extras;

    public ad_2(Bundle extras) {
        this.extras = extras;
    }

    public static ad_2 b(Bundle bundle) {
        return new ad_2(bundle);
    }
}

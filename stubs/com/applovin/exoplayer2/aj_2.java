// Stand-in for AppLovin's embedded ExoPlayer playback exception (obfuscated): rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class aj_2 implements g_2 {
    public final Bundle extras;

    public aj_2(Bundle extras) {
        this.extras = extras;
    }

    public static aj_2 c(Bundle bundle) {
        return new aj_2(bundle);
    }
}

// Stand-in for AppLovin's embedded ExoPlayer media item (obfuscated): only its nested bundleable part.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ab_2 {
    public static final class e_2 implements g_2 {
        public final Bundle extras;

        public e_2(Bundle extras) {
            this.extras = extras;
        }

        public static e_2 b(Bundle bundle) {
            return new e_2(bundle);
        }
    }
}

// Stand-in for AppLovin's embedded ExoPlayer timeline (obfuscated): it and its window and period parts rebuilt from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ba_2 implements g_2 {
    public final Bundle extras;

    public ba_2(Bundle extras) {
        this.extras = extras;
    }

    public static ba_2 b(Bundle bundle) {
        return new ba_2(bundle);
    }

    public static final class a_2 implements g_2 {
        public final Bundle extras;

        public a_2(Bundle extras) {
            this.extras = extras;
        }

        public static ba_2.a_2 b(Bundle bundle) {
            return new ba_2.a_2(bundle);
        }
    }

    public static final class c_2 implements g_2 {
        public final Bundle extras;

        public c_2(Bundle extras) {
            this.extras = extras;
        }

        public static c_2 b(Bundle bundle) {
            return new c_2(bundle);
        }
    }
}

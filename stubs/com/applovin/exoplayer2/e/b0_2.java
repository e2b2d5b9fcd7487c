// Stand-in for AppLovin's embedded ExoPlayer extractors factory helpers (obfuscated).
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    // A factory that does not look at the URI gives its usual extractors.
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    public static h_2[] b() {
        return new h_2[0];
    }
}

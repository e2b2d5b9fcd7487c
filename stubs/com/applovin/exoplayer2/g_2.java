// Stand-in for AppLovin's embedded ExoPlayer bundleable (obfuscated): a value rebuilt from a Bundle by its creator.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}

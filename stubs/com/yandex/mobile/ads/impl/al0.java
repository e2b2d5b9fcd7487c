// Stand-in for a Yandex Mobile Ads (embedded ExoPlayer) MP3 extractor (obfuscated): only its ID3 frame filter.
package com.yandex.mobile.ads.impl;

public final class al0 {
    public interface a_2 {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }

    // Keeps only the COMM and MLLT frames (three-character ids in major version 2).
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2)
                || id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2);
    }
}

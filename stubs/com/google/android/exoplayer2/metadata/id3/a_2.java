// Stand-in for an obfuscated ExoPlayer ID3 decoder (not in exoplayer-common): only its frame filter.
package com.google.android.exoplayer2.metadata.id3;

public final class a_2 {
    public interface a_3 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}

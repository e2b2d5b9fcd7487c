// Stand-in for an obfuscated video renderer event listener of an embedded ExoPlayer and its dispatcher; only the events called here.
package com.google.android.exoplayer2.video;

public interface d_2 {
    default void a(String decoderName) {
    }

    default void j(Exception error) {
    }

    final class a_2 {
        public final d_2 b;

        public a_2(d_2 listener) {
            b = listener;
        }
    }
}

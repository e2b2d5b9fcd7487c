// Stand-in for Firebase Remote Config's obfuscated fetch handler: its metadata.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};
    public final d_2 h;

    public c_2(d_2 metadata) {
        h = metadata;
    }
}

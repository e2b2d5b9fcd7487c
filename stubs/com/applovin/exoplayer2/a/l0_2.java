// Stand-in for an obfuscated FirebaseUI Auth helper (FirebaseUI Auth can't be resolved): the result for an error code.
package com.applovin.exoplayer2.a;

public final class l0_2 {
    public static Exception a(int code) {
        return new IllegalStateException("FirebaseUI error code " + code);
    }
}

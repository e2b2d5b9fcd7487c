// Stand-in for myTarget's NativeAd: only the result hand-off called here.
package com.my.target.nativeads;

import com.my.target.a6_2;

public final class NativeAd {
    public static void a(NativeAd ad, a6_2 section, String error) {
    }
}

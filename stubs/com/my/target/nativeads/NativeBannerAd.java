// Stand-in for myTarget's NativeBannerAd: only the result hand-off called here.
package com.my.target.nativeads;

import com.my.target.a6_2;

public final class NativeBannerAd {
    public static void a(NativeBannerAd ad, a6_2 section, String error) {
    }
}

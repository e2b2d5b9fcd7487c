// Stand-in for an obfuscated Yandex Mobile Ads native ad loader (not served); only the deferred calls made here.
package com.yandex.mobile.ads.nativeads;

import java.util.List;

public class t_2 {
    public static void c(t_2 loader, SliderAd ad) {
    }

    public static void d(t_2 loader, List ads) {
    }
}

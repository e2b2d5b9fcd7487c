// Stand-in for an obfuscated Yandex Mobile Ads in-stream player listener set (not served); only the deferred call made here.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.Set;

public class ao0 {
    public static void t(Set listeners, VideoAd videoAd) {
    }
}

// Stand-in for an obfuscated Yandex Mobile Ads video ad playback controller (not served): keeps the prepared ad.
package com.yandex.mobile.ads.impl;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

public class a4_2 {
    public VideoAd preparedAd;

    public static void a(a4_2 controller, VideoAd videoAd) {
        controller.preparedAd = videoAd;
    }

    public static void b(a4_2 controller, VideoAd videoAd) {
        if (controller.preparedAd == videoAd) {
            controller.preparedAd = null;
        }
    }
}

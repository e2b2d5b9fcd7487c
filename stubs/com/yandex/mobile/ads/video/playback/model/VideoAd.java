// Stand-in for Yandex Mobile Ads' VideoAd (not served).
package com.yandex.mobile.ads.video.playback.model;

public interface VideoAd {
}

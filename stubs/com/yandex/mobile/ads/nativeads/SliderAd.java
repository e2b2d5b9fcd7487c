// Stand-in for Yandex Mobile Ads' SliderAd (not served).
package com.yandex.mobile.ads.nativeads;

public interface SliderAd {
}

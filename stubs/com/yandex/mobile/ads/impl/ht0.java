// Stand-in for an obfuscated load-event info of Yandex Mobile Ads' embedded media player (not served).
package com.yandex.mobile.ads.impl;

public final class ht0 {
}

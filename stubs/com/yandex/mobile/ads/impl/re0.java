// Stand-in for an obfuscated Yandex Mobile Ads video data class (not served).
package com.yandex.mobile.ads.impl;

public class re0 {
}

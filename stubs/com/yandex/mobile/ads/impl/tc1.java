// Stand-in for an obfuscated Yandex Mobile Ads player value (not served).
package com.yandex.mobile.ads.impl;

public final class tc1 {
}

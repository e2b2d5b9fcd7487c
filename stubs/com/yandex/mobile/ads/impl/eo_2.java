// Stand-in for an obfuscated Yandex Mobile Ads media load record (not served).
package com.yandex.mobile.ads.impl;

public final class eo_2 {
}

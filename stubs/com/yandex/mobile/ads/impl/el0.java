// Stand-in for an obfuscated Yandex Mobile Ads event (not served).
package com.yandex.mobile.ads.impl;

public class el0 {
}

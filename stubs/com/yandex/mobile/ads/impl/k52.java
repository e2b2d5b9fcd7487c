// Stand-in for an obfuscated Yandex Mobile Ads value (not served).
package com.yandex.mobile.ads.impl;

public class k52 {
}

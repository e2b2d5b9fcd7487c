// Stand-in for an obfuscated Yandex Mobile Ads player event value (not served); only the type.
package com.yandex.mobile.ads.impl;

public final class ao_2 {
}

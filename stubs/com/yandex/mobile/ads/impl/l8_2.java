// Stand-in for an obfuscated Yandex Mobile Ads player analytics listener (not served); only its event-time type.
package com.yandex.mobile.ads.impl;

public interface l8_2 {
    final class a_2 {
    }
}

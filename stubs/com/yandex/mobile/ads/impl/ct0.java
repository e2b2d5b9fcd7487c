// Stand-in for a Yandex Mobile Ads value check (obfuscated): tests one value.
package com.yandex.mobile.ads.impl;

public interface ct0 {
    boolean a(Object value);
}

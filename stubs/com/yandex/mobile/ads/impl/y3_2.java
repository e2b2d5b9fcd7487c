// Stand-in for an obfuscated Yandex Mobile Ads class (not served); only its callback interface.
package com.yandex.mobile.ads.impl;

public class y3_2 {
    public interface a_2 {
        void a();
    }
}

// Stand-in for an obfuscated Yandex Mobile Ads event dispatcher (not served): keeps the last event.
package com.yandex.mobile.ads.impl;

public class am1 {
    public el0 last;

    public static void a(am1 dispatcher, b_2 target, el0 event) {
        dispatcher.last = event;
    }

    public static class b_2 {
    }
}

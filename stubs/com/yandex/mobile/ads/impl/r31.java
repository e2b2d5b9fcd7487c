// Stand-in for an obfuscated Yandex Mobile Ads view binder (not served); only the deferred call made here.
package com.yandex.mobile.ads.impl;

import android.view.View;

public class r31 {
    public static void a(r31 binder, View view) {
    }
}

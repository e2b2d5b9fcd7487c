// Stand-in for an obfuscated Yandex ads view; only the members called here.
package com.yandex.mobile.ads.impl;

import android.view.View;

public class fa1 {
    public static void a(fa1 view, View clicked) {
    }
}

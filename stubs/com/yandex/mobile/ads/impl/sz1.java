// Stand-in for a Yandex Mobile Ads list check (obfuscated): tests a whole list.
package com.yandex.mobile.ads.impl;

import java.util.List;

public interface sz1 {
    boolean a(List list);
}

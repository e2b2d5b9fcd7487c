// Stand-in for Huawei Ads' obfuscated collection helper (not served): whether a list is null or empty.
package com.huawei.hms.ads;

import java.util.List;

public final class iw {
    public static boolean Code(List<?> list) {
        return list == null || list.isEmpty();
    }
}

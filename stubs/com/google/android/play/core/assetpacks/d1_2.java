// Stand-in for an obfuscated Kotlin collections helper (CollectionsKt.getLastIndex, listOf).
package com.google.android.play.core.assetpacks;

import java.util.List;

public final class d1_2 {
    public static int h(List list) {
        return list.size() - 1;
    }

    public static <T> List<T> i(T element) {
        return java.util.Collections.singletonList(element);
    }
}

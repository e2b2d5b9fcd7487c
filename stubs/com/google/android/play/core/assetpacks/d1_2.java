// Stand-in for an obfuscated Kotlin collections helper (CollectionsKt.getLastIndex).
package com.google.android.play.core.assetpacks;

import java.util.List;

public final class d1_2 {
    public static int h(List list) {
        return list.size() - 1;
    }
}

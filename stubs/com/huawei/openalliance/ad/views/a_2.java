// Stand-in for Huawei Ads' obfuscated app permissions dialog view (not served): whether it is showing.
package com.huawei.openalliance.ad.views;

public class a_2 {
    public boolean showing = true;

    public static void Code(a_2 dialogView, boolean showing) {
        dialogView.showing = showing;
    }
}

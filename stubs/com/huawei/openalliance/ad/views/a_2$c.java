// Stand-in for Huawei Ads' obfuscated permission dialog's button owner (not served): the dialog view it belongs to.
package com.huawei.openalliance.ad.views;

import permissiondialog.DialogOwner;

public class a_2$c implements DialogOwner {
    public final a_2 this$0;

    public a_2$c(a_2 dialogView) {
        this$0 = dialogView;
    }
}

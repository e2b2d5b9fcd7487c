// Stand-in for Huawei Ads' permission entry of an app download (not served): its text and whether it is a group (0) or a
// permission (1).
package com.huawei.openalliance.ad.inter.data;

public class PermissionEntity {
    public final String name;
    public final int type;

    public PermissionEntity(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String m() {
        return name;
    }

    public int p() {
        return type;
    }
}

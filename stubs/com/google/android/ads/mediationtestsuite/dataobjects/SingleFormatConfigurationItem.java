// Stand-in for the Mediation Test Suite's single-format configuration item (the suite is not served; obfuscated members): its id and ad format.
package com.google.android.ads.mediationtestsuite.dataobjects;

public abstract class SingleFormatConfigurationItem {
    private final String id;
    private final AdFormat format;

    protected SingleFormatConfigurationItem(String id, AdFormat format) {
        this.id = id;
        this.format = format;
    }

    public String c() {
        return id;
    }

    public AdFormat f() {
        return format;
    }
}

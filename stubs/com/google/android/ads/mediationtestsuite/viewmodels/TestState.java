// Stand-in for the Mediation Test Suite's test state (the suite is not served; obfuscated members): the colours and icon that show it.
package com.google.android.ads.mediationtestsuite.viewmodels;

public enum TestState {
    OK(android.R.color.holo_green_light, android.R.drawable.checkbox_on_background, android.R.color.black),
    WARNING(android.R.color.holo_orange_light, android.R.drawable.ic_dialog_alert, android.R.color.black),
    ERROR(android.R.color.holo_red_light, android.R.drawable.ic_delete, android.R.color.white),
    INFO(android.R.color.darker_gray, android.R.drawable.ic_dialog_info, android.R.color.white);

    private final int backgroundColorRes;
    private final int iconRes;
    private final int iconTintColorRes;

    TestState(int backgroundColorRes, int iconRes, int iconTintColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        this.iconRes = iconRes;
        this.iconTintColorRes = iconTintColorRes;
    }

    public int p() {
        return backgroundColorRes;
    }

    public int q() {
        return iconRes;
    }

    public int v() {
        return iconTintColorRes;
    }
}

// Stand-in for the Mediation Test Suite's obfuscated section header item: its icon and title.
package com.google.android.ads.mediationtestsuite.viewmodels;

public class c_2 implements ListItemViewModel {
    public final int iconRes;
    public final int titleRes;

    public c_2(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}

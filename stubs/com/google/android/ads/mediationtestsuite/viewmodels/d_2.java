// Stand-in for the Mediation Test Suite's obfuscated detail item: a label and its value.
package com.google.android.ads.mediationtestsuite.viewmodels;

public class d_2 implements ListItemViewModel {
    public final String label;
    public final String value;

    public d_2(String label, String value) {
        this.label = label;
        this.value = value;
    }
}

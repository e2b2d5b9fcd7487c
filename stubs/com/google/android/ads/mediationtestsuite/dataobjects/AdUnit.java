// Stand-in for the Mediation Test Suite's ad unit (the suite is not served; obfuscated members): its name, and the search filter.
package com.google.android.ads.mediationtestsuite.dataobjects;

import java.util.Locale;

public class AdUnit extends SingleFormatConfigurationItem {
    private final String name;

    public AdUnit(String id, String name, AdFormat format) {
        super(id, format);
        this.name = name;
    }

    /** Whether the id or the name holds the text, ignoring case. */
    public boolean b(CharSequence text) {
        String query = text.toString().toLowerCase(Locale.ROOT);
        return c().toLowerCase(Locale.ROOT).contains(query)
                || (name != null && name.toLowerCase(Locale.ROOT).contains(query));
    }

    public String d() {
        return name;
    }
}

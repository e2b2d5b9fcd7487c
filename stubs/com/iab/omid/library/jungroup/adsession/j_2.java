// Stand-in for the Open Measurement SDK's partner (obfuscated name; the measurement SDK is not served): its name and version.
package com.iab.omid.library.jungroup.adsession;

public final class j_2 {
    public final String name;
    public final String version;

    public j_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

// Stand-in for the Open Measurement SDK's partner (the measurement SDK is not served): its name and version.
package com.iab.omid.library.jungroup.adsession;

public class Partner {
    public final String name;
    public final String version;

    public Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}

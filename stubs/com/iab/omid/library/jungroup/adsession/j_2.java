// Stand-in for the Open Measurement SDK's partner under its obfuscated name (the measurement SDK is not served): the same partner.
package com.iab.omid.library.jungroup.adsession;

public final class j_2 extends Partner {
    public j_2(String name, String version) {
        super(name, version);
    }
}

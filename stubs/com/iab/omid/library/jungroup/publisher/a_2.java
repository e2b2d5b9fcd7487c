// Stand-in for the Open Measurement SDK's session publisher (obfuscated name; the measurement SDK is not served): the session its events go to.
package com.iab.omid.library.jungroup.publisher;

import com.iab.omid.library.jungroup.adsession.AdSession;

public final class a_2 {
    private final AdSession session;

    public a_2(AdSession session) {
        this.session = session;
    }

    public AdSession c() {
        return session;
    }
}

// Stand-in for the Open Measurement SDK's ad events (the measurement SDK is not served): recorded on the session.
package com.iab.omid.library.jungroup.adsession;

import com.iab.omid.library.jungroup.adsession.media.VastProperties;

public final class AdEvents {
    public final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    public void loaded(VastProperties properties) {
        com.iab.omid.library.jungroup.d.c_2.b(session);
        session.events.add("loaded");
    }

    /** The impression occurred. */
    public void a() {
        com.iab.omid.library.jungroup.d.c_2.b(session);
        session.events.add("impression");
    }
}

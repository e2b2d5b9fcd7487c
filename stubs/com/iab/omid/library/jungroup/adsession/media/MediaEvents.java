// Stand-in for the Open Measurement SDK's media events (the measurement SDK is not served): recorded on the session.
package com.iab.omid.library.jungroup.adsession.media;

import com.iab.omid.library.jungroup.adsession.AdSession;

public final class MediaEvents {
    public final AdSession a;

    private MediaEvents(AdSession session) {
        this.a = session;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents(session);
    }

    public void start(float duration, float volume) {
        com.iab.omid.library.jungroup.d.c_2.b(a);
        a.events.add("start");
    }

    public void adUserInteraction(InteractionType type) {
        com.iab.omid.library.jungroup.d.c_2.b(a);
        a.events.add("adUserInteraction " + type);
    }
}

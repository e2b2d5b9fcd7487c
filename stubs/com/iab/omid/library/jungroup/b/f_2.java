// Stand-in for the Open Measurement SDK's event publisher (obfuscated name; the measurement SDK is not served): records an event on its session.
package com.iab.omid.library.jungroup.b;

import com.iab.omid.library.jungroup.adsession.AdSession;

import org.json.JSONObject;

public final class f_2 {
    public static final f_2 a = new f_2();

    public void a(AdSession session, String event, JSONObject data) {
        session.events.add(event);
    }
}

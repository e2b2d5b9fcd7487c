// Stand-in for the Facebook SDK's obfuscated login logger: the app-events logger it logs with.
package com.facebook.login;

import com.facebook.appevents.InternalAppEventsLogger;

public class j_2 {
    public static final a_2 d = new a_2();
    public final InternalAppEventsLogger b;

    public j_2(InternalAppEventsLogger logger) {
        b = logger;
    }

    public static final class a_2 {
    }
}

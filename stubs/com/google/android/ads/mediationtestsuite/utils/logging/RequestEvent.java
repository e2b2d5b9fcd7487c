// Stand-in for the Mediation Test Suite's ad request log event (the suite is not served).
package com.google.android.ads.mediationtestsuite.utils.logging;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class RequestEvent {
    private final NetworkConfig networkConfig;
    private final Origin origin;

    public RequestEvent(NetworkConfig networkConfig, Origin origin) {
        this.networkConfig = networkConfig;
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "request " + networkConfig.f().c() + " from " + origin + ": " + networkConfig.l();
    }

    public enum Origin {
        AD_SOURCE
    }
}

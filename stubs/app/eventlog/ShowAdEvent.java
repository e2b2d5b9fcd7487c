// Stand-in for the Mediation Test Suite's "ad shown" log event (renamed library code; the suite is not served).
package app.eventlog;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class ShowAdEvent {
    private final NetworkConfig networkConfig;

    public ShowAdEvent(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    @Override
    public String toString() {
        return "show " + networkConfig.f().c();
    }
}

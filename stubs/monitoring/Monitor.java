// Stand-in for the Facebook SDK's ANR monitor (renamed library code): started once.
package monitoring;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Monitor {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static void start() {
    }
}

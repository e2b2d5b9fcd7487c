// Stand-in for Crashlytics' obfuscated blocking analytics receiver: its logger and wait limit.
package y7;

import java.util.concurrent.TimeUnit;

public class c_2 {
    public final e_2 logger;
    public final long timeoutMillis;

    public c_2(e_2 logger, int timeout, TimeUnit unit) {
        this.logger = logger;
        this.timeoutMillis = unit.toMillis(timeout);
    }
}

// Stand-in for the Facebook SDK's ANR sampler (renamed library code): its scheduler and the sampling task.
package monitoring;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Sampler {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable task = () -> {
    };
}

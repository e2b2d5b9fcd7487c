// Stand-in for the data transport's scheduler initializer (renamed library code): its store and scheduler.
package scheduling;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

public class SchedulerInitializer {
    public final Store store = new Store();
    public final Scheduler scheduler = new Scheduler();

    public static class Store {
        public final List<TransportContext> activeContexts = new ArrayList<>();

        public Iterable<TransportContext> loadActiveContexts() {
            return activeContexts;
        }
    }

    public static class Scheduler {
        public final List<TransportContext> scheduled = new ArrayList<>();

        /**
         * This stub ignores the attempt and only records the context, whereas the data-transport
         * runtime books an upload job.
         */
        public void schedule(TransportContext context, int attempt) {
            scheduled.add(context);
        }
    }
}

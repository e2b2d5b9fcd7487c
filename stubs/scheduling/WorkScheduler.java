// Stand-in for the data-transport runtime's upload scheduler (obfuscated): its event store.
package scheduling;

import java.util.ArrayList;
import java.util.List;

import runtime.DeliveryContext;

public class WorkScheduler {
    public final EventStore eventStore = new EventStore();

    public static class EventStore {
        public List<Object> loadBatch(DeliveryContext context) {
            return new ArrayList<>();
        }
    }
}

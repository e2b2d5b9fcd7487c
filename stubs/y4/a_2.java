// Stand-in for the data-transport runtime's obfuscated default scheduler: its event store and work scheduler.
package y4;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final Store d = new Store();
    public final Scheduler a = new Scheduler();

    public static class Store {
        public final List<Object[]> events = new ArrayList<>();

        public void R(u4.s_2 target, u4.n_2 event) {
            events.add(new Object[]{target, event});
        }
    }

    public static class Scheduler {
        public final List<u4.s_2> scheduled = new ArrayList<>();

        public void a(u4.s_2 target, int attempt) {
            scheduled.add(target);
        }
    }
}

// Stand-in for the Facebook SDK's request batch (renamed library code; the served one keeps its callbacks package-private): its callbacks.
package graph;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    public final List<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }
}

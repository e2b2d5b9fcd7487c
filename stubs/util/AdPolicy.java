// Stand-in for an embedded player's event dispatcher (renamed library code): only its event.
package util;

public final class AdPolicy {
    public interface Event {
        void accept(Object listener);
    }
}

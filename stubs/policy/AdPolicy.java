// Stand-in for a library event-dispatch interface (renamed library code).
package policy;

public class AdPolicy {
    public interface Event {
        void invoke(Object listener);
    }
}

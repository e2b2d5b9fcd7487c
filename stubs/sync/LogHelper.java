// Stand-in for the data transport's synchronization guard (renamed library code): its critical-section action.
package sync;

public class LogHelper {
    public interface Action {
        Object execute();
    }
}

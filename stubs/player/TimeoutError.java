// Stand-in for the embedded media player's timeout error (renamed library code).
package player;

public final class TimeoutError extends RuntimeException {
    public final int timeoutOperation;

    public TimeoutError(int timeoutOperation) {
        super("Player operation timed out: " + timeoutOperation);
        this.timeoutOperation = timeoutOperation;
    }
}

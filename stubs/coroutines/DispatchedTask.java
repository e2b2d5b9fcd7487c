// Stand-in for kotlinx-coroutines' dispatched task (renamed library internal): its state is a value or a failure.
package coroutines;

public abstract class DispatchedTask<T> {
    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof Throwable ? (Throwable) state : null;
    }

    @SuppressWarnings("unchecked")
    public <R> R getSuccessfulResult(Object state) {
        return (R) state;
    }
}

package app.flow;

/**
 * A state flow whose value can be set.
 */
public interface MutableStateFlow<T> extends ReadOnlyFlow<T>, MutableFlow<T> {
    /**
     * Sets the state value that this flow holds.
     */
    public void setValue(T value);
}

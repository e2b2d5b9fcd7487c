package app.flow;

/**
 * A shared flow that represents a state.
 */
public interface ReadOnlyFlow<T> extends RestrictedFlow<T> {}

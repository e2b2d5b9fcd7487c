package app.results;

/**
 * The result of a callback that has nothing to return.
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}

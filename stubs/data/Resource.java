// Stand-in for FirebaseUI's Resource (obfuscated): a value or a failure.
package data;

public final class Resource<T> {
    public final T value;
    public final Exception exception;

    public Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception exception) {
        return new Resource<>(null, exception);
    }
}

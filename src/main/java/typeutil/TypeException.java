/*
 * Unchecked exception that wraps either a message or a cause.
 */
package typeutil;

public final class TypeException extends RuntimeException {
    public TypeException(String message) {
        super(message);
    }

    public TypeException(Throwable cause) {
        super(cause);
    }
}

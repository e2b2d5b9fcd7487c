/*
 * Subtype of ApiException2 that only passes its message to the parent.
 */
package app.errors;

public class NetworkException extends ApiException2 {
    public NetworkException(String message) {
        super(message);
    }
}

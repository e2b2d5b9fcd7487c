// Stand-in for an outside library's protocol exception (renamed library code).
package errors;

public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}

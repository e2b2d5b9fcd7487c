// Stand-in for the realtime messaging library's communication error (outside code).
package exceptions;

public class ProtocolException extends Exception {
    public ProtocolException(String message) {
        super(message);
    }
}

package livechat;

/**
 * Thrown when a live chat request can't be sent.
 */
public class SalesIQException extends Exception {
    public SalesIQException(String message) {
        super(message);
    }
}

package app.lifecycle;

/**
 * Receives a text message to be shown to the user.
 */
public interface MessageListener {
    void showMessage(String message);
}

package app.lifecycle;

/**
 * Receives a lifecycle event's name as text.
 */
public interface MessageListener {
    void onLifecycleEvent(String message);
}

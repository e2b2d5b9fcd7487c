package app.listeners;

/**
 * What a request of the chat tells the chat screen: the visitor waits in the queue, the last
 * message can be sent again, and the wait time changed.
 */
public interface ChatListener {

    void startQueueTimer();

    void resendLast();

    void updateWaitTime(long currentTimeMillis);
}

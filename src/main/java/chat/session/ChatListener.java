/*
 * Receives status codes, a closed signal and text messages from a transport.
 */
package chat.session;

public interface ChatListener {

    void onStatus(int status);

    void onClosed();

    void onMessage(String message);

}

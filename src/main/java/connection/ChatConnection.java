package connection;

import chat.session.ChatTransport;

/**
 * The live chat's realtime connection and the transport it runs over.
 */
public class ChatConnection {
    public ChatTransport transport;

    public ChatConnection(ChatTransport transport) {
        this.transport = transport;
    }
}

package sessions;

/**
 * The bot chat's session (table zd_gc_sessions): the server's session id, whether the chat was
 * initiated, and the ids of its app and realtime channel. createdTime and status come with a new
 * session and are not stored.
 */
public class ChatRepository {
    public String sessionId = "";
    public boolean isInitiated;
    public String scopeId;
    public String appId;
    public String wmsId;
    public String type;
    public String createdTime;
    public String status;
}

package listener;

/**
 * What a conversation row does for its chat: keep its time up to date and load it anew.
 */
public interface ConversationItemActions {

    void refreshTimestamp();

    void startLoading();
}

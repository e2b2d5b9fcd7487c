/*
 * Immutable holder that ties a chat window view model, the portal SDK, a chat repository and a
 * start time to one ChatSessionState. It declares no methods, so ChatSessionState leaves no
 * abstract method for it to implement.
 */
package app.chatwindow.callbacks;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.livechat.chatwindow.ChatWindowViewModel;

import session.ChatSessionState;
import sessions.ChatRepository;

public final class ChatWindowInitializer implements ChatSessionState
{
    public final ChatRepository chatRepository;
    public final ChatWindowViewModel chatWindow;
    public final long startTime;
    public final ZohoDeskPortalSDK sdk;

    public ChatWindowInitializer(ChatWindowViewModel chatWindow, ZohoDeskPortalSDK sdk, ChatRepository chatRepository, long startTime)
    {
        this.chatWindow = chatWindow;
        this.sdk = sdk;
        this.chatRepository = chatRepository;
        this.startTime = startTime;
    }
}

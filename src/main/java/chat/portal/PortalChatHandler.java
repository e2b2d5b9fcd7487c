/*
 * Maps chat callbacks onto the chat window held by the session. getDomain derives a parent domain
 * from the live-chat context. onError and onRetry reload messages and then post true to the
 * window's closed flag, while onConnected only posts that flag. Each callback casts the session to
 * ChatWindowInitializer, so any other session type throws ClassCastException there.
 */
package chat.portal;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;

import app.chatwindow.callbacks.ChatWindowInitializer;
import session.ChatSessionState;
import callback.BaseChatCallback;

import java.util.Hashtable;

public final class PortalChatHandler extends BaseChatCallback {

    public final ChatSessionState session;

    public PortalChatHandler(ChatConfig config, ChatSessionState session) {
        this.session = session;
    }

    @Override
    public final String getDomain() {
        String response = ZohoDeskAPIImpl.getDomainFromResponse(ZDPortalLiveChat.getInstance().getContext());
        if (response.isEmpty()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Url passed for PEX is empty");
            response = "zoho.com";
        } else {
            // Drop the first host label, keeping the parent domain.
            response = response.substring(response.indexOf(".") + 1, response.length());
        }
        // Runs in both branches and removes every slash: "chat.example.com/" becomes
        // "example.com/" and then "example.com". With no dot, indexOf gives -1, so the whole
        // string is kept.
        return response.replaceAll("/", "");
    }

    @Override
    public final void onError(String errMsg, String title, String btnMsg, String statusCode, String statusMessage, Hashtable optionalParams) {

        ChatWindowInitializer activeChatWindow = (ChatWindowInitializer) session;
        // Loads messages from the session's start time, passing 50 as the count, before the closed
        // flag is posted.
        activeChatWindow.chatWindow.fetchMessagesAuthorized(activeChatWindow.sdk, activeChatWindow.chatRepository, activeChatWindow.startTime, 50L);
        activeChatWindow.chatWindow.closedLiveData.postValue(true);
    }

    @Override
    public final void onConnected() {
        ((ChatWindowInitializer) session).chatWindow.closedLiveData.postValue(true);
    }

    @Override
    public final void onRetry() {
        ChatWindowInitializer activeChatWindow = (ChatWindowInitializer) session;
        activeChatWindow.chatWindow.fetchMessagesAuthorized(activeChatWindow.sdk, activeChatWindow.chatRepository, activeChatWindow.startTime, 50L);
        activeChatWindow.chatWindow.closedLiveData.postValue(true);
    }

}

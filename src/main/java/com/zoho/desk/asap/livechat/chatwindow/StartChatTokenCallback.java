/*
 * Connects a signed-in user to WMS once a portal token arrives: it points the shared ChatConfig at
 * the view model's visitorId, makes a PortalChatHandler around initializer that adapter's
 * connection handler, and registers for the IM topic with a token message unless the adapter is
 * already initialised. It then registers the view model's listeners.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import exceptions.ProtocolException;

import session.ChatSessionState;

import messages.WmsMessage;

import chat.portal.ChatConfig;
import chat.portal.PortalChatHandler;

import request.RequestOptions;

import topics.WmsTopic;

import wmsmessages.WmsTokenMessage;

import wmsregistry.WmsAdapterRegistry;

import java.util.Hashtable;

public final class StartChatTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatWindowViewModel viewModel;
    public final ChatSessionState initializer;

    public StartChatTokenCallback(ChatWindowViewModel viewModel, ChatSessionState initializer) {
        this.viewModel = viewModel;
        this.initializer = initializer;
    }

    @Override
    public final void onTokenSuccess(String token) {
        // start chat
        ChatConfig config = ChatConfig.instance;
        WmsTopic topic = new WmsTopic("IM");
        // visitorId is read when the token arrives, not when the callback was built; loadSession
        // and SessionInfoConsumer set it before connectChat runs.
        String sessionId = viewModel.visitorId;
        ChatSessionState initializer = this.initializer;
        config.wmsId = sessionId;
        WmsMessage m = new WmsTokenMessage(token, 0L);
        // The token message asks for basic user scope and READ operation scope.
        m.addParam("userscope", "basic");
        m.addParam("oprscope", "READ");
        PortalChatHandler chatHandler = new PortalChatHandler(config, initializer);
        if (sessionId != null) {
            WmsAdapterRegistry.getAdapter(sessionId).connectionHandler = chatHandler;
        }
        try {
            if (!WmsAdapterRegistry.isInitialized(sessionId)) {
                // The id is read back from the shared config, so a write to ChatConfig.instance in
                // between decides which adapter registers.
                String wmsId = config.wmsId;
                RequestOptions options = ChatConfig.defaultOptions();
                Hashtable auth = new Hashtable<>();
                if (wmsId != null) {
                    WmsAdapterRegistry.getAdapter(wmsId).registerForTopic(m, null, topic, options, auth);
                }
            }
        } catch (ProtocolException e) {
            // A protocol failure is only logged; handlers are registered anyway.
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("WMSCommunicationException " + e.getMessage());
        }
        viewModel.registerHandlers();
    }

    /**
     * A token failure leaves WMS unconnected; the debounced poll from connectChat is already in
     * place and keeps fetching.
     */
    @Override
    public final void onException(ZDPortalException e) {

    }
}

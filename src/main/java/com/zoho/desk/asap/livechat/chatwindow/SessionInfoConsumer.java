/*
 * Handles each emission of the session live query set up in loadSession: it adopts the row's
 * session id and WMS id, publishes the id, and connects a session that is neither initiated nor
 * already current. Example: startSession saves row S1 uninitiated while currentSessionId is empty,
 * so connectChat runs; when initiateChat saves S1 as initiated, nothing reconnects.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.livechat.ZDPortalLiveChat;

import sessions.ChatRepository;

import io.reactivex.functions.Consumer;

public final class SessionInfoConsumer implements Consumer<ChatRepository> {
    public final ChatWindowViewModel viewModel;
    public final ZohoDeskPortalSDK sdkInstance;
    public final long chatStartTime;

    public SessionInfoConsumer(ChatWindowViewModel viewModel, ZohoDeskPortalSDK sdkInstance, long chatStartTime) {
        this.viewModel = viewModel;
        this.sdkInstance = sdkInstance;
        this.chatStartTime = chatStartTime;
    }

    @Override
    public final void accept(ChatRepository chatRepository) throws Exception {
        // The live query can hand the same new row twice (its first read and the insert's change): it is connected once
        boolean connected = chatRepository.sessionId.equals(viewModel.currentSessionId);
        viewModel.currentSessionId = chatRepository.sessionId;
        viewModel.sessionIdLiveData.postValue(viewModel.currentSessionId);
        viewModel.visitorId = chatRepository.wmsId;
        ZDPortalLiveChat.userId = viewModel.visitorId;
        if (!chatRepository.isInitiated && !connected) {
            // shouldReInitiate is true, so an adapter that is already initialised still leads to a
            // fetch of up to 50 messages from chatStartTime.
            ChatWindowViewModel.connectChat(viewModel, chatRepository, sdkInstance, chatRepository.wmsId, chatStartTime, true);
        }
    }
}

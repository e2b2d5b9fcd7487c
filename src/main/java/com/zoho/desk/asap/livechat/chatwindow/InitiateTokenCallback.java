package com.zoho.desk.asap.livechat.chatwindow;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.livechat.util.ZDGCSessionInfo;

import sessions.ChatRepository;

import java.util.HashMap;

/**
 * Initiates the session with an OAuth header once the token arrives. sdkInstance is accepted but
 * not stored. A token failure posts SESSION_INIT_FAILED, as a failed initiate does.
 */
public final class InitiateTokenCallback implements ZDPortalCallback.ZDPortalTokenCallback {
    public final ChatRepository session;
    public final ChatWindowViewModel viewModel;

    public InitiateTokenCallback(ChatWindowViewModel viewModel, ZohoDeskPortalSDK sdkInstance, ChatRepository session) {
        this.viewModel = viewModel;
        this.session = session;
    }

    @Override
    public final void onTokenSuccess(String token) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", "Zoho-oauthtoken " + token);
        viewModel.initiateChat(session, headers);
    }

    @Override
    public final void onException(ZDPortalException e) {
        viewModel.sessionInfoLiveData.postValue(ZDGCSessionInfo.SESSION_INIT_FAILED);
    }
}
